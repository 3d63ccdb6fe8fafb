/*
 * Holds one page of NewsBean items plus paging flags; by default it starts at page 1 and assumes a
 * next page exists.
 */
package com.soldedex.iso.netcore.bean

data class NewsPageBean(
    var list: MutableList<NewsBean>? = mutableListOf(),
    var endRow: Int = 0,
    var firstPage: Int = 0,
    var hasNextPage: Boolean = true,
    var hasPreviousPage: Boolean = false,
    var isFirstPage: Boolean = false,
    var isLastPage: Boolean = false,
    var lastPage: Int = 0,
    var pageNum: Int = 1,
)
