/*
 * Holds one order record with its amount, prices, status, payment and error details and a success
 * flag as an immutable value type whose generated equality covers every field.
 */
package com.soldedex.iso.netcore.bean

data class ProxyOrderInfo(
    val account: String,
    val amount: Int,
    val createTime: String,
    val errorCode: String,
    val errorMessage: String,
    val gatewayOrderId: String,
    val id: Int,
    val orderCode: String,
    val orderData: String,
    val orderStatus: Int,
    val paymentPrice: String,
    val paymentTime: String,
    val paymentType: String,
    val price: String,
    val source: String,
    val subject: String,
    val success: Boolean,
    val tokenId: Int,
    val version: Int
)
