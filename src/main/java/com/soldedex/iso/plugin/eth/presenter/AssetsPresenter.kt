/*
 * Supplies the Ethereum parts of the assets screen. Balances are formatted through ETHUtils for
 * the current wallet, and the chain token list comes from a blocking API call.
 */
package com.soldedex.iso.plugin.eth.presenter

import app.api2.ApiServiceHolder
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import app.image.ImageLoader

class AssetsPresenter: BaseAssetsPresenter() {
    override fun initData() {
    }

    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return ETHUtils.queryFormattedBalance(walletToken.token, nowWallet)
    }

    override fun getChainTokens(): List<ChainToken> {
        val mutableListOf = mutableListOf<ChainToken>()
        val mainToken = Token.ETH
        // execute() blocks the calling thread until the response arrives. A null body or data
        // leaves the returned list empty.
        val accountInfo = ApiServiceHolder.getApiService().getChainAccountTokens(mainToken.address,nowWallet.accountName).execute().quickBody()?.data
        accountInfo?.let {
            // The main ETH token comes first, with its amount from the response's mainToken,
            // followed by each listed token with its contract as the address.
            mutableListOf.add(ChainToken(mainToken.symbol,mainToken.address,it.mainToken.amount,mainToken.precision))
            accountInfo.tokens.forEach {
                mutableListOf.add(ChainToken(it.symbol,it.contract,it.amount,it.precision))
            }
        }
        return mutableListOf
    }
}
