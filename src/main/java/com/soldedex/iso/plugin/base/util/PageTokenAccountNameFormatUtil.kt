/*
 * Formats addresses for display by spacing them with TextFormatter.formatSpace. The ETH and TRON
 * variants keep the first two characters apart and pass the rest with lineChanged minus one. The
 * BTC and USDT variants pass the whole string unchanged.
 */
package com.soldedex.iso.plugin.base.util

import app.util.TextFormatter

object PageTokenAccountNameFormatUtil {
    fun ethAccountNameFormat(accountName: String?, lineChanged: Int = 5): String {
        accountName ?: return ""
        if (accountName.isEmpty()) {
            return ""
        }
        // The name needs at least two characters, or substring throws.
        val start = accountName.substring(0, 2)
        val end = accountName.substring(2, accountName.length)
        return start + " " + TextFormatter.formatSpace(end, lineChanged - 1)
    }

    fun btcAccountNameFormat(accountName: String, lineChanged: Int = 4): String {
        return TextFormatter.formatSpace(accountName, lineChanged)
    }

    fun tronAccountNameFormat(accountName: String?, lineChanged: Int = 5): String {
        accountName ?: return ""
        if (accountName.isEmpty()) {
            return ""
        }
        val start = accountName.substring(0, 2)
        val end = accountName.substring(2, accountName.length)
        return start + " " + TextFormatter.formatSpace(end, lineChanged - 1)
    }

    fun usdtAccountNameFormat(accountName: String?, lineChanged: Int = 4): String {
        // Unlike the ETH and TRON variants, a null or empty name is passed straight to
        // formatSpace.
        return TextFormatter.formatSpace(accountName, lineChanged)
    }
}
