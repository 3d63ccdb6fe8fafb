/*
 * Formats token amounts and prices as display strings for different screens, choosing a decimal
 * count and one of two AmountFormatUtil scaling calls from the token's network base chain, network
 * id or symbol. Token-based methods look up the network with Network.getByNetWorkId and branch on
 * its baseChainId, while the id-based methods take the precision of the token that
 * Token.getByNetworkId returns for that network. Several methods take a quantity of the form
 * amount, space, unit, split it on a single space and rebuild the pair. The ETH, TRON and IOST
 * branches pass that pair through formatWithPrecision to shorten long fractions. The object holds
 * no state, so the methods can be called in any order.
 */
package com.soldedex.iso.plugin.base.util

import app.wallet.flash.AmountFormatUtil
import app.wallet.flash.AmountFormatUtil.scaleDownWithStripTrailingZerosStr
import app.wallet.flash.AmountFormatUtil.scaleDownWithoutStripTrailingZerosStr
import app.wallet.flash.AmountFormatUtil.stripTrailingZerosStr

import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTokenTable

import java.math.BigDecimal

object PagerTokenAccuracyFormatUtil {
    /**
     *  token数量
     */
    fun assetPageTokenNumList(value: Any, token: TokenTable): String {
        // The base chain decides the result: EOS keeps token.precision with the non-stripping
        // call, TRON caps the precision at 8, and every other chain uses 8 decimals.
        val networkTable = Network.getByNetWorkId(token.networkId, Network.EOS)
        return if (networkTable.baseChainId == BaseChain.EOS.id) {
            scaleDownWithoutStripTrailingZerosStr(value.toString(), token.precision)
        } else if (networkTable.baseChainId == BaseChain.TRON.id) {
            // The cap keeps at most 8 decimals, so a precision of 18 becomes 8 while a precision
            // of 6 stays 6.
            scaleDownWithoutStripTrailingZerosStr(value.toString(), if (token.precision<=8) token.precision else 8)
        } else if (networkTable.baseChainId == BaseChain.BTC.id || networkTable.baseChainId == BaseChain.USDT.id) {
            val toBigDecimalOrNull = value.toString().toBigDecimalOrNull()
            // A value that parses as numerically zero, such as 0.000, takes the non-stripping
            // call. Any other number, or text that does not parse, takes the stripping call.
            if (toBigDecimalOrNull != null && toBigDecimalOrNull.compareTo(BigDecimal.ZERO) == 0) {
                scaleDownWithoutStripTrailingZerosStr(value.toString(), 8)
            } else scaleDownWithStripTrailingZerosStr(value.toString(), 8)
        } else {
            scaleDownWithStripTrailingZerosStr(value.toString(), 8)
        }
    }

    /**
     *  兑换比
     */
    fun eosExchangedPrice(value: Any): String {
        // With a space, the text is read as amount then unit, so "1E-5 EOS" becomes "0.00001 EOS"
        // and any parts after the second are dropped. A non-numeric amount makes BigDecimal throw
        // NumberFormatException.
        return if (value.toString().contains(" ")) {
            val splitList = value.toString().split(" ")
            "${BigDecimal(splitList[0]).toPlainString()} ${splitList[1]}"
        } else BigDecimal(value.toString()).toPlainString()
    }

    /**
     *  token数量，使用该网络主币的精度
     */
    fun newWalletListActivityPageTokenNum(value: Any, netWorkId: Int): String {
        // Passes value itself rather than its string, with the decimal count taken from the
        // token's precision rather than a fixed number.
        return scaleDownWithStripTrailingZerosStr(value, Token.getByNetworkId(netWorkId, Token.EOS).precision)
    }

    /**
     *  token数量，使用该网络主币的精度
     */
    fun walletSystemPageTokenNum(value: Any, netWorkId: Int): String {
        return scaleDownWithStripTrailingZerosStr(value,Token.getByNetworkId(netWorkId, Token.EOS).precision)
    }
    /**
     *  交易记录
     */
    fun recordPageTokenNum(value: Any, token: TokenTable): String {
        // Unlike assetPageTokenNumList, the TRON branch uses Token.TRON.precision instead of the
        // token's own precision.
        val networkTable = Network.getByNetWorkId(token.networkId, Network.EOS)
        return if (networkTable.baseChainId == BaseChain.EOS.id
            ) {
            // EOS链 Token精度
            scaleDownWithoutStripTrailingZerosStr(value.toString(), token.precision)
        } else if(networkTable.baseChainId == BaseChain.TRON.id ){
            // TRX链 TRON精度
            scaleDownWithoutStripTrailingZerosStr(value.toString(), Token.TRON.precision)
        } else
            // 其他链 8位
            scaleDownWithStripTrailingZerosStr(value, 8)
    }
    /**
     *  交易记录  token数量
     */
    fun recordPageTokenNumList(quantity: String, netWorkId: Int): String {
        // A quantity without a space makes splitList[1] throw IndexOutOfBoundsException in every
        // branch.
        val splitList = quantity.split(" ")
        val networkTable = Network.getByNetWorkId(netWorkId)
        // The single-argument lookup can return null, and the safe call then yields null, which
        // falls through to the else branch.
        return when (networkTable?.baseChainId) {
            BaseChain.EOS.id -> {
                // EOS链 原样展示
                "${splitList[0]} ${splitList[1]}"
            }
            BaseChain.ETH.id -> {
                // ETH链 Token精度
                formatWithPrecision(splitList,Token.getByNetworkId(netWorkId, Token.ETH).precision)
            }
            BaseChain.TRON.id -> {
                // 18位
                formatWithPrecision(splitList, 18)
            }
            BaseChain.IOST.id -> {
                // 8位
                formatWithPrecision(splitList, 8)
            }
            else -> {
                // 全都展示八位
                "${scaleDownWithStripTrailingZerosStr(splitList[0], 8)} ${splitList[1]}"
            }
        }
    }

    // 小数超过6位时截取6位并加省略号
    private  fun formatWithPrecision(splitList: List<String>, decimal: Int): String {
        // Expects splitList[0] to be the amount and splitList[1] the unit. After scaling,
        // nowPrecision counts the digits after the dot and stays 0 for an integer string.
        var amountStr = splitList[0]
        var zhengshu: String
        var xiaoshu: String
        var nowPrecision = 0
        amountStr =AmountFormatUtil.scaleDownWithStripTrailingZerosStr(amountStr,decimal)
        if (amountStr.contains(".")) {
            nowPrecision = amountStr.substring(amountStr.indexOf(".") + 1).length
        }
        // For example, if the scaled amount is 1.23456789, nowPrecision is 8, the integer part is
        // 1 and the slice from the dot through six digits is .234567, giving "1.234567... ETH". A
        // scaled amount of 1.5 is returned as it is, followed by its unit.
        return if (nowPrecision > 6) {
            zhengshu =
                amountStr.substring(0, amountStr.indexOf("."))
            xiaoshu = amountStr.substring(
                amountStr.indexOf("."),
                amountStr.indexOf(".") + 1 + 6
            )
            "$zhengshu$xiaoshu... ${splitList[1]}"
        } else {
            "$amountStr ${splitList[1]}"
        }
    }
    /**
     *  空格前的数量
     */
    fun transferDetailPageTokenNum(quantity: String, netWorkId: Int): String {
        // Keeps only the text before the first space, so the unit is dropped. A string without a
        // space is used whole.
        return stripTrailingZerosStr(quantity.split(" ")[0])
    }
    /**
     *  空格前的数量及币种
     */
    fun transferDetailPageTokenNumToken(quantity: String, netWorkId: Int): String {
        val value = quantity.split(" ")
        return "${stripTrailingZerosStr(value[0])} ${value[1]}"
    }
    /**
     * 转账
     */
    fun transferPageTokenNumList(value: Any, token: TokenTable): String {
        // Both EOS and TRON keep token.precision with the non-stripping call, without the cap at 8
        // that assetPageTokenNumList applies.
        val networkTable = Network.getByNetWorkId(token.networkId, Network.EOS)
        return when {
            networkTable.baseChainId == BaseChain.EOS.id -> {
                scaleDownWithoutStripTrailingZerosStr(value.toString(), token.precision)
            }
            networkTable.baseChainId == BaseChain.TRON.id -> {
                scaleDownWithoutStripTrailingZerosStr(value.toString(), token.precision)
            }
            else -> {
                // 其他链 8位
                scaleDownWithStripTrailingZerosStr(value.toString(), 8)
            }
        }

    }
    /**
     * token价格
     */
    fun recordPageTokenPrice(value: Any, walletTokenTable: WalletTokenTable): String {
        //    EOS链 EOS 精度是  2，其他token 6
        //    BOS链 BOS 精度是  4，其他token 6
        //    MEETONE 精度是  6
        //    WAX 使用 WAX 精度
        //    其他 2
        return when (walletTokenTable.token.networkId) {
            Token.EOS.networkId -> {
                when (walletTokenTable.token.symbol) {
                    Token.EOS.symbol -> scaleDownWithStripTrailingZerosStr(value, 2)
                    else -> scaleDownWithStripTrailingZerosStr(value, 6)
                }
            }
            Token.BOS.networkId -> {
                when (walletTokenTable.token.symbol) {
                    Token.BOS.symbol -> scaleDownWithStripTrailingZerosStr(value, 4)
                    else -> scaleDownWithStripTrailingZerosStr(value, 6)
                }
            }
            Token.MEETONE.networkId -> scaleDownWithStripTrailingZerosStr(value, 6)
            Token.WAX.networkId -> scaleDownWithStripTrailingZerosStr(
                value,
                Token.WAX.precision
            )
            else -> scaleDownWithStripTrailingZerosStr(value, 2)
        }
    }

}
