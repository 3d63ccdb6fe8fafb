/*
 * Describes a token by symbol, contract and amount string; precision defaults to zero.
 */
package com.soldedex.iso.netcore.bean

data class ChainToken(
    val symbol: String,
    val contract: String,
    val amount: String,
    val precision: Int = 0
)
