/*
 * Gives the EVM form of the base assets presenter, with no chain tokens and empty data and
 * coin-list loading. Balances come from ETHUtils.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter

class AssetsPresenter : BaseAssetsPresenter() {
    override fun getChainTokens(): List<ChainToken> = emptyList()

    override fun initData() {

    }

    override fun loadCoinList() {
    }

    /**
     * Passes the row's token and nowWallet, and returns the formatted string unchanged.
     */
    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return ETHUtils.queryFormattedBalance(walletToken.token, nowWallet)
    }
}
