/*
 * One page of list results, with paging flags and a total count.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayPageData<T>(
    val isFirstPage: Boolean = true,
    val isLastPage: Boolean = true,
    val list: List<T>,
    val nextPage: Int = 2,
    val total: Int
)
