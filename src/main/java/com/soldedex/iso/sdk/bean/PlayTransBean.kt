/*
 * Holds a transfer request's fields as immutable values, with equality from data class.
 */
package com.soldedex.iso.sdk.bean

data class PlayTransBean(
    val wallet: String,
    val code: String,
    val quantity: String,
    val to: String,
    val memo: String,
    val dollar: Double,
    val what: String
)
