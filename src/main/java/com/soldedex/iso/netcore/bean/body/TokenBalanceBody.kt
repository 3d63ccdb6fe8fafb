/*
 * Holds the code, symbol and account for a token balance query.
 */
package com.soldedex.iso.netcore.bean.body

data class TokenBalanceBody(
    val code: String,
    val symbol: String,
    val account: String
)
