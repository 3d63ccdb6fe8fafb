/*
 * Immutable set of string fields with no defaults, so every field must be supplied.
 */
package com.soldedex.iso.netcore.bean

data class WxResult(
    val sign: String,
    val prepayId: String,
    val partnerId: String,
    val appId: String,
    val packageValue: String,
    val timeStamp: String,
    val nonceStr: String,
    val codeUrl: String
)
