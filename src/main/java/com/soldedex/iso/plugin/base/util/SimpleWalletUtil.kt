/*
 * Parses JSON strings into SimpleWallet.Login or SimpleWallet.Transfer with a new Gson instance on
 * each call, and malformed JSON makes Gson throw JsonSyntaxException.
 */
package com.soldedex.iso.plugin.base.util

import com.google.gson.Gson

object SimpleWalletUtil {
    fun convertToLogin(json: String): SimpleWallet.Login {
        return Gson().fromJson(json.toString(), SimpleWallet.Login::class.java)
    }
    fun convertToTransfer(json: String): SimpleWallet.Transfer {
        return Gson().fromJson(json.toString(), SimpleWallet.Transfer::class.java)
    }
}
