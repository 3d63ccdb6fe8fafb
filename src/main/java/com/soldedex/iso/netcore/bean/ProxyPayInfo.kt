/*
 * Four Double values defaulting to 0.0, so any value left out reads as zero.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayInfo(
    val balance: Double = 0.0,
    val eos: Double = 0.0,
    val score: Double = 0.0,
    val stc: Double = 0.0,
)
