/*
 * Immutable holder for a coin's descriptive fields, all kept as strings.
 */
package com.soldedex.iso.netcore.bean

data class CoinDetail(
    val beginTime: String,
    val content: String,
    val contract: String,
    val name: String,
    val symbol: String,
    val volume: String,
    val website: String
)
