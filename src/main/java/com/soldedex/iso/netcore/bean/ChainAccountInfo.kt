/*
 * Pairs one main token with a list of tokens for an account.
 */
package com.soldedex.iso.netcore.bean

data class ChainAccountInfo(val mainToken: ChainToken, val tokens: List<ChainToken>)
