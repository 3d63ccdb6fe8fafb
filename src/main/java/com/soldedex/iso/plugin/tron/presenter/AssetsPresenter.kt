/*
 * Reads Tron wallet balances and turns market coin entries into stored token rows. preQueryBalance
 * fetches an account response and keeps it; queryBalanceWith then reads native and numeric-id
 * token balances from it, while other token addresses get their own balance call. getChainTokens
 * fetches one balance response, reads each stored token of the network from it, and keeps the main
 * token plus any token with a positive balance.
 */
package com.soldedex.iso.plugin.tron.presenter

import android.util.Log
import app.model.TronManager
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.netcore.bean.CoinList
import com.soldedex.iso.netcore.bean.tron.bean.BalanceResponse
import com.soldedex.iso.netcore.bean.tron.response.AccountResponse
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import util.formatAmount
import util.toBigDecimalAmount
import java.io.IOException
import java.math.BigDecimal

class AssetsPresenter : BaseAssetsPresenter() {
    override fun initData() {
    }
    /**
     * Account response set by preQueryBalance. When it is null, every account lookup goes back to
     * the network.
     */
    private var accountResponse: AccountResponse? = null

    override fun preQueryBalance() {
        accountResponse = TronManager.instance.getTronCreate().getAccount(nowWallet.accountName)
        Log.d("queryBalance","preQueryBalance getAccountInfo "+(accountResponse!=null))
    }

    @Throws(IOException::class)
    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        val address = walletToken.token.address
        // There are three cases. The native address reads the account balance. A numeric address
        // reads the TRC10 map keyed by that id. Any other address is queried directly. A missing
        // value becomes an empty string before formatting.
        val balance = if (Token.TRON.address == address) {
            getAccountInfoWith(nowWallet.accountName)?.balance.orEmpty()
        } else if(walletToken.token.address.toIntOrNull() != null){
            // numeric addresses are TRC10 token ids
            getAccountInfoWith(nowWallet.accountName)?.trc10Map?.get(address).orEmpty()
        } else {
            TronManager.instance.getTronCreate().getTokenBalance(nowWallet.accountName, address).orEmpty()
        }
        // The amount is formatted with the token's precision. A null format result is returned as
        // an empty string.
        return balance.formatAmount(walletToken.token.precision) ?: ""
    }

    private fun getAccountInfoWith(address: String): AccountResponse?{
        // A fetched response is not stored back, so each call fetches again while the cache is
        // null. A cached response is returned whatever address is passed.
        return accountResponse ?: TronManager.instance.getTronCreate().getAccount(address)
    }

    override fun coin2Token(coinList: List<CoinList>): List<TokenTable> {
        return coinList.fold(ArrayList<TokenTable>(coinList.size)) { acc, coin ->
            val symbol = if (coin.symbol == Token.TRON.symbol) Token.TRON.name else coin.symbol
            // Reuses the id of an existing row with the same network, contract and symbol.
            // Otherwise it passes 0.
            acc.add(
                TokenTable(
                    id = DBHelper.instance.tokenDao().getByNetworkIdAndAddressAndSymbol(nowWallet.networkId, coin.contract, coin.symbol)?.id?:0,
                    networkId = nowWallet.networkId,
                    name = symbol,
                    address = coin.contract,
                    symbol = coin.symbol,
                    icon = coin.symbolIcon,
                    sort = coin.sort,
                    riseRate = coin.riseRate,
                    price = coin.priceUsd.toString(),
                    priceCny = coin.priceCny.toString(),
                    precision = coin.precision
                )
            )
            acc
        }
    }

    @Throws(IOException::class)
    override fun getChainTokens(): List<ChainToken> {
        val result = arrayListOf<ChainToken>()
        // One response serves every token of the network, so there is a single call per refresh.
        val accountResponse = TronManager.instance.getTronCreate().getBalance(nowWallet.accountName)
        val tokenTables = DBHelper.instance.tokenDao().getByNetworkId(nowWallet.networkId)
        for (tokenTable in tokenTables.orEmpty()) {
            val balance = matchingBalance(tokenTable, accountResponse)
            // The main token is always listed, even at zero. Other tokens are listed only when
            // their balance is above zero.
            if (isMainToken(tokenTable) || balance > BigDecimal.ZERO) {
                result += ChainToken(
                    tokenTable.symbol,
                    tokenTable.address,
                    balance.toPlainString(),
                    tokenTable.precision
                )
            }
        }
        return result
    }

    private fun matchingBalance(
        tokenTable: TokenTable,
        accountResponse: BalanceResponse?
    ): BigDecimal {
        // A null response yields zero for every token.
        val balance = if (accountResponse == null) {
            null
        } else if (isMainToken(tokenTable)) {
            accountResponse.rtxBalance
        } else {
            val address = tokenTable.address
            var value: String? = null
            if (accountResponse.trc10Balance?.containsKey(address) == true) {
                value = "${accountResponse.trc10Balance?.get(address)}"
            }
            // a TRC20 entry takes precedence over a TRC10 one
            if (accountResponse.trc20Balance?.containsKey(address) == true) {
                value = "${accountResponse.trc20Balance?.get(address)}"
            }
            value
        }
        // The raw value is scaled by the token's precision. When no entry matched, the result is
        // zero.
        return balance?.toBigDecimalAmount(tokenTable.precision) ?: BigDecimal.ZERO
    }

}
