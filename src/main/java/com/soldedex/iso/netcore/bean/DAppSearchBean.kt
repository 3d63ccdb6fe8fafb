/*
 * Search result pairing a separately stored total count with the returned app list.
 */
package com.soldedex.iso.netcore.bean

data class DAppSearchBean(
    var totalNum: Int = 0,
    var appList: List<CoinApp> = listOf(),
)
