/*
 * Holds one page of system notices with paging flags and bounds.
 */
package com.soldedex.iso.netcore.bean

/**
 * Every field has a default, so an empty first page can be built with no arguments.
 */
data class SystemNoticePageBean(
    var endRow: Int = 0,
    var firstPage: Int = 0,
    var hasNextPage: Boolean = false,
    var hasPreviousPage: Boolean = false,
    var isFirstPage: Boolean = false,
    var isLastPage: Boolean = false,
    var lastPage: Int = 0,
    var list: List<SystemNoticeBean> = mutableListOf(),
)
