/*
 * Provides OKEX asset data to the base assets presenter. Balances come from ETHUtils, the token
 * list from a chain account query, and coin list entries are turned into TokenTable rows. Every
 * method reads nowWallet, so it must be set before they run.
 */
package com.soldedex.iso.plugin.okex.presenter

import app.api2.ApiServiceHolder
import com.soldedex.iso.chain.eth.trust.util.ETHUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainAccountInfo
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.netcore.bean.CoinList
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import java.math.BigDecimal

class AssetsPresenter : BaseAssetsPresenter() {
    override fun initData() {

    }

    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return ETHUtils.queryFormattedBalance(walletToken.token,nowWallet)
    }

    override fun getChainTokens(): MutableList<ChainToken> {
        val list = mutableListOf<ChainToken>()
        // The main token always goes first, followed by each account token in the order returned.
        // If there is no body or no data, the list holds only a single OKEX entry with amount "0".
        ApiServiceHolder.getApiService().getChainAccountTokens(Token.OKEX.name, nowWallet.accountName).execute().quickBody()?.data?.let { accountInfo->
            list.add(ChainToken(Token.OKEX.symbol,Token.OKEX.symbol,accountInfo.mainToken.amount,Token.OKEX.precision))
            accountInfo.tokens.forEach {
                list.add(ChainToken(it.symbol,it.contract,it.amount,it.precision))
            }
        } ?:let{
            list.add(ChainToken(Token.OKEX.symbol,Token.OKEX.symbol,"0",Token.OKEX.precision))
        }
        return list
    }

    override fun coin2Token(coinList: List<CoinList>): List<TokenTable> {
        return coinList.map {
            // If a row exists for the same network, contract and symbol, the mapped row reuses its
            // id; otherwise the id is 0.
            val token = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(nowWallet.networkId, it.contract,it.symbol)
            // A contract equal to Token.OKEX.address, ignoring case, takes the OKEX name and
            // address, while others keep their symbol and contract. Prices pass through
            // BigDecimal, so "1E-7" is stored as "0.0000001", and a non-numeric price throws
            // NumberFormatException.
            TokenTable(
                token?.id ?:0,
                nowWallet.networkId,
                if (it.contract.equals(Token.OKEX.address, true)) Token.OKEX.name else it.symbol,
                if (it.contract.equals(Token.OKEX.address, true)) Token.OKEX.address else it.contract,
                it.symbol,
                it.symbolIcon,
                it.sort,
                it.riseRate,
                BigDecimal(it.priceUsd).toPlainString(),
                BigDecimal(it.priceCny).toPlainString(),
                it.precision
            )

        }
    }
}
