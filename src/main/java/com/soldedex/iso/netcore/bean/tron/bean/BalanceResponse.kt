/*
 * Nullable holder of rtxBalance plus trc10 and trc20 balances, each mapped string to string.
 */
package com.soldedex.iso.netcore.bean.tron.bean

data class BalanceResponse(
    val rtxBalance: String?,
    val trc10Balance: Map<String, String>?,
    val trc20Balance: Map<String, String>?,
)
