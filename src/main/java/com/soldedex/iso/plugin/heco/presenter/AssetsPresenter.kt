/*
 * Gives the shared assets presenter the HECO chain's data. Balances come from ETHUtils for the
 * current wallet. The token list comes from an API call made with the wallet's account name, and
 * it always starts with the HECO main token followed by the other tokens on the account.
 */
package com.soldedex.iso.plugin.heco.presenter

import app.api2.ApiServiceHolder
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainAccountInfo
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter

/**
 * heco链
 */
class AssetsPresenter : BaseAssetsPresenter() {
    override fun initData() {/*不需要*/
    }

    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return ETHUtils.queryFormattedBalance(walletToken.token, nowWallet)
    }

    override fun getChainTokens(): MutableList<ChainToken> {
        return mutableListOf<ChainToken>().apply {
            // execute() runs the request in place on the calling thread, so this method blocks
            // until the response arrives.
            val chainAccountInfo: ChainAccountInfo? = ApiServiceHolder.apiService
                    .getChainAccountTokens(Token.HECO.address, nowWallet.accountName)
                    .execute().quickBody()?.data
            if (null != chainAccountInfo) {
                add(ChainToken(Token.HECO.symbol, Token.HECO.address, chainAccountInfo.mainToken.amount, Token.HECO.precision))
                chainAccountInfo.tokens.forEach {
                    add(ChainToken(it.symbol, it.contract, it.amount, it.precision))
                }
            } else {
                // With no account data, the list still holds the main token with amount "0", so
                // callers never get an empty list.
                add(ChainToken(Token.HECO.symbol, Token.HECO.address, "0", Token.HECO.precision))
            }
        }
    }
}
