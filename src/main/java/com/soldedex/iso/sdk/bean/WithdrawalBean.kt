/*
 * Holds the wallet string that WithdrawalActivity parses from gameData using Gson.
 */
package com.soldedex.iso.sdk.bean

data class WithdrawalBean(val wallet: String)
