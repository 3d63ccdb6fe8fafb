/*
 * Result of a recharge order: order code, payment price and type, and a result field per payment
 * provider.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayRechargeResult(
    val orderCode: String,
    val paymentPrice: Double,
    val paymentType: Int,
    val wxResult: WxResult,
    val alipayResult: String,
    val paypalResult: String
)
