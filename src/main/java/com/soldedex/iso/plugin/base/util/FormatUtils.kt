/*
 * Formats amounts and account names for display, depending on the base chain of the network looked
 * up by id. Networks on the BTC, ETH or USDT base chains, plus TRON for backup account names, get
 * trimmed amounts or shortened names. Other networks get the input back unchanged. Substring
 * failures in the name formatters are caught, and the full name is returned instead.
 */
package com.soldedex.iso.plugin.base.util

import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import java.text.DecimalFormat

object FormatUtils {
    /**
     * Rounds to at most nine fraction digits. If more than eight remain, it drops the last one and
     * appends "...". For example, 0.1234567891 becomes 0.123456789 and then "0.12345678...", while
     * 1.50 becomes "1.5".
     */
    private fun ethMonFormat(num: Double): String {
        var format = DecimalFormat("#.#########").format(num)
        val index = format.indexOf(".", 0)
        // Everything after the dot, or empty when the number has no fraction.
        val left = if (index < 0) "" else format.substring(index + 1)
        if (left.length > 8) {
            format = format.substring(0, format.length - 1)+"..."
        }
        return format
    }

    fun formatAmount(quantity: String, networkId: Int): String {
        val network = Network.getByNetWorkId(networkId)
        val pair = quantity.split(" ").run {
            Pair(get(0), get(1))
        }
        // The same three-chain test is repeated in each formatter below.
        var isEvm = network?.baseChainId.let {
            it == BaseChain.BTC.id || it == BaseChain.ETH.id
        }
        isEvm = isEvm ||network?.baseChainId.let {
            it == BaseChain.USDT.id
        }
        return if (isEvm) {
            ethMonFormat(pair.first.toDouble()) + " " + pair.second
        } else {
            quantity
        }
    }

    /**
     * Same rule as formatAmount, applied to a bare number with no unit.
     */
    fun formatAmountNoUnit(amount: String, networkId: Int): String {
        val network = Network.getByNetWorkId(networkId)
        var isEvm = network?.baseChainId.let {
            it == BaseChain.BTC.id || it == BaseChain.ETH.id
        }
        isEvm = isEvm || network?.baseChainId.let {
            it == BaseChain.USDT.id
        }
        return if (isEvm) {
            ethMonFormat(amount.toDouble())
        } else {
            amount
        }
    }

    /**
     * Keeps the first and last 10 characters around "...", and also covers TRON. A name shorter
     * than 10 characters throws in substring and is returned whole.
     */
    fun transferBackupFormatAccountName(accountName: String, networkId: Int): String {
        val network = Network.getByNetWorkId(networkId)
        var isEvm = network?.baseChainId.let {
            it == BaseChain.BTC.id || it == BaseChain.ETH.id
        }
        isEvm = isEvm || network?.baseChainId.let {
            it == BaseChain.USDT.id
        }
        isEvm = isEvm || network?.baseChainId.let {
            it == BaseChain.TRON.id
        }
        return if (isEvm) {
            try {
                val start = accountName.substring(0, 10)
                val end = accountName.substring(accountName.length - 10)
                "${start}...${end}"
            } catch (e: Throwable) {
                e.printStackTrace()
                accountName
            }
        }  else {
            accountName
        }
    }

    /**
     * Keeps the first and last four characters. For example, "0xAbCdEf0123456789" becomes
     * "0xAb...6789". TRON is not included here.
     */
    fun transferRecordFormatAccountName(accountName: String, networkId: Int): String {
        val network = Network.getByNetWorkId(networkId)
        return try {
            var isEvm = network?.baseChainId.let {
                it == BaseChain.BTC.id || it == BaseChain.ETH.id
            }
            isEvm = isEvm || network?.baseChainId.let {
                it == BaseChain.USDT.id
            }
            if (isEvm) {
                val start = accountName.substring(0, 4)
                val end = accountName.substring(accountName.length - 4)
                "${start}...${end}"
            } else {
                 accountName
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            accountName
        }
    }
}
