/*
 * Supplies the Optimism wallet's asset data to the shared assets presenter base. Balances are read
 * one wallet token at a time through ETHUtils for the current wallet, and the token list comes
 * from the chain account tokens API for the current account name.
 */
package com.soldedex.iso.plugin.optimism.presenter

import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainAccountInfo
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import app.api2.ApiServiceHolder

class AssetsPresenter : BaseAssetsPresenter() {

    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return ETHUtils.queryFormattedBalance(walletToken.token, nowWallet)
    }

    override fun getChainTokens(): MutableList<ChainToken> {
        val list = mutableListOf<ChainToken>()
        // execute() makes a blocking network call on the calling thread; a missing body or missing
        // data leaves info null.
        val info: ChainAccountInfo? = ApiServiceHolder.getApiService().getChainAccountTokens(Token.OPTIMISM.address, nowWallet.accountName).execute()
                .quickBody()?.data
        // With data, the main Optimism token comes first with mainToken.amount, followed by each
        // returned token in API order.
        info?.run {
            list.add(ChainToken(Token.OPTIMISM.symbol, Token.OPTIMISM.address, mainToken.amount, Token.OPTIMISM.precision))
            for (token in tokens) {
                list.add(ChainToken(token.symbol, token.contract, token.amount, token.precision))
            }
        }
                ?: run { list.add(ChainToken(Token.OPTIMISM.symbol, Token.OPTIMISM.address, "0", Token.OPTIMISM.precision)) }
        return list
    }

    override fun initData() {
    }

}
