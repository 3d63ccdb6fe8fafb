/*
 * Builds the Polygon token list for the current wallet from one API call, and reads single-token
 * balances through ETHUtils. getChainTokens puts the main POLYGON token first, then each returned
 * contract token. When no data comes back, it returns a single main-token entry with a zero
 * balance.
 */
package com.soldedex.iso.plugin.polygon.presenter

import app.api2.ApiServiceHolder
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter

class AssetsPresenter : BaseAssetsPresenter() {
    override fun initData() {

    }
    /**
     * The request runs through execute(), so this method returns only after the response has been
     * handled into the list.
     */
    override fun getChainTokens(): MutableList<ChainToken> {
        val chainTokens: MutableList<ChainToken> = ArrayList()
        ApiServiceHolder.getApiService()
            .getChainAccountTokens(Token.POLYGON.address, nowWallet.accountName)
            .execute()
            .quickBody()?.data
            ?.apply {
                chainTokens.add(
                    ChainToken(
                        Token.POLYGON.symbol,
                        Token.POLYGON.address,
                        mainToken.amount,
                        Token.POLYGON.precision
                    )
                )

                // Contract tokens take symbol, contract, amount and precision from the response,
                // while the main entry above takes everything except its amount from
                // Token.POLYGON.
                tokens.forEach {
                    chainTokens.add(
                        ChainToken(
                            it.symbol,
                            it.contract,
                            it.amount,
                            it.precision
                        )
                    )
                }
            }?:let {
                // Reached only when data is null, because apply otherwise returns its non-null
                // receiver; the result then holds exactly one entry, with amount "0".
                chainTokens.add(
                    ChainToken(
                        Token.POLYGON.symbol,
                        Token.POLYGON.address,
                        "0",
                        Token.POLYGON.precision
                    )
                )
            }
        return chainTokens
    }

    /**
     * Only walletToken.token is passed on, together with the current wallet; no other field of the
     * table is read here.
     */
    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return ETHUtils.queryFormattedBalance(walletToken.token, nowWallet)
    }
}
