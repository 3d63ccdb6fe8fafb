/*
 * Holds one extended-key string for each kind of Bitcoin address.
 */
package com.soldedex.iso.chain.bitcoin.usecase

import androidx.annotation.Keep

@Keep
data class BtcExtendKey(
    val legacy: String,
    val nestedSegWit: String,
    val nativeSegWit: String,
    val usdt: String
)
