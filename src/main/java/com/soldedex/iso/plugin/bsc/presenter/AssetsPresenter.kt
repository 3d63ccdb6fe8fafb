/*
 * Supplies the BSC asset data. Each wallet token's balance comes from ETHUtils for the current
 * wallet. The chain token list is built from the account tokens the API returns for the BSC chain
 * name and the wallet's account name.
 */
package com.soldedex.iso.plugin.bsc.presenter

import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainAccountInfo
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import app.api2.ApiServiceHolder.getApiService

class AssetsPresenter : BaseAssetsPresenter() {

    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return ETHUtils.queryFormattedBalance(walletToken.token,nowWallet)
    }

    override fun initData() {
    }

    override fun getChainTokens(): MutableList<ChainToken> {
        val list: MutableList<ChainToken> = ArrayList()
        // The request is made with execute() on the calling thread. A null body or null data takes
        // the fallback branch.
        val accountInfo = getApiService().getChainAccountTokens(
            Network.BSC.chainName,
            nowWallet.accountName).execute().quickBody()?.data
        //  获取主链代币
        if (accountInfo != null) {
            // The main token always comes first, with its amount taken from the response.
            list.add(
                ChainToken(
                    Token.BSC.symbol,
                    Token.BSC.address,
                    accountInfo.mainToken.amount,
                    Token.BSC.precision
                )
            )
            // Contract tokens follow in response order, with their contract used as the address.
            for (i in accountInfo.tokens) {
                list.add(
                    ChainToken(
                        i.symbol,
                        i.contract,
                        i.amount,
                        i.precision
                    )
                )
            }
        } else {
            // Without data the list still holds the main token with amount "0", so callers never
            // receive an empty list.
            list.add(
                ChainToken(
                    Token.BSC.symbol,
                    Token.BSC.address,
                    "0",
                    Token.BSC.precision
                )
            )
        }
        return list
    }
}
