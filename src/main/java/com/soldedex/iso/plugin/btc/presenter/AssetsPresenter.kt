/*
 * Supplies the BTC chain's asset list and balance lookups to the shared assets presenter.
 * getChainTokens lists the native token with its stored balance, plus a zero-balance USDT entry
 * once a preference flag is set. queryBalanceWith fetches live balances: BTC directly, and USDT as
 * the sum of two parts that are written back onto the wallet-token row.
 */
package com.soldedex.iso.plugin.btc.presenter

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.btc.BTCUtils
import app.prefs.PreferenceStore
import app.wallet.flash.formatAmount
import java.math.BigDecimal

open class AssetsPresenter : BaseAssetsPresenter() {

    override fun initData() {
    }

    /**
     * Reads the stored balance of the current wallet's main token, falling back to "0" when no row
     * exists.
     */
    private fun getLocalBalance(): String {
        return DBHelper.instance.walletTokenDao().getByWalletIdAndTokenId(
            nowWallet.id, mainToken.id
        )?.balance ?: "0"
    }

    override fun getChainTokens(): List<ChainToken> {
        val tokens = ArrayList<ChainToken>()
        val nativeToken = ChainToken(mainToken.symbol, mainToken.address, getLocalBalance(), mainToken.precision)
        tokens.add(nativeToken)

        // The preference defaults to false, so USDT appears only after the flag has been stored as
        // true.
        val hasMerged = PreferenceStore.get("usdt_has_merged_status", false)
        if (hasMerged) {
            tokens.add(ChainToken(Token.USDT.symbol, Token.USDT.address, "0", Token.USDT.precision))
        }
        return tokens
    }

    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return if (Token.BTC.symbol.equals(walletToken.token.symbol)) {
            BTCUtils.getBalance(nowWallet).let {
                it.formatAmount(Token.BTC.precision)
            } ?: ""
        } else {
            // A null result returns "" and leaves the row's stored USDT parts untouched.
            val result = BTCUtils.queryUsdtBalances(nowWallet) ?: return ""
            run {
                // A blank part keeps the previously stored value, so a partial response does not
                // wipe it.
                walletToken.last_usdt_balance =
                    if (result.first.isNotBlank()) result.first else walletToken.last_usdt_balance
                walletToken.pre_usdt_balance =
                    if (result.second.isNotBlank()) result.second else walletToken.pre_usdt_balance
                // Example: last "1.5" plus pre "0.25" gives 1.75, padded to USDT precision;
                // setScale with no rounding mode throws ArithmeticException if the sum has more
                // decimals than that precision.
                val usdtBalance =
                    BigDecimal(walletToken.last_usdt_balance).add(BigDecimal(walletToken.pre_usdt_balance))
                        .setScale(Token.USDT.precision).toPlainString()
                return usdtBalance
            }
        }
    }
}
