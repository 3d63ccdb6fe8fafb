/*
 * Wraps an optional payload with state, code, message and a paging flag.
 */
package com.soldedex.iso.netcore.bean

data class DataResult<T>(
    val data: T? = null,
    val state: DataResultState = DataResultState.Init,
    val code: Int = 1000,
    val msg: String = "Success",
    val miner: String = "",
    val isLastPage: Boolean = true
)
