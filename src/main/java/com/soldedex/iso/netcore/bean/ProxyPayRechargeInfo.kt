/*
 * One recharge option with amount and price, plus a mutable selection flag.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayRechargeInfo(
    val amount: Double,
    val description: String,
    val id: Int,
    val name: String,
    val price: Double,
    var isSelect: Boolean = false
)
