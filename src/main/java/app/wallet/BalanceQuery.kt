/*
 * Reads wallet and token balances from several chains and returns each as a display string, with
 * an empty string when no value is found. BTC and USDT totals come from BTCUtils, other chain
 * tokens from table-rows or currency-balance RPC calls, IOST from IOSTUtil, and TRON values from
 * TronManager. getAccountInfo and getFormattedBalance share accountCache, so a failed TRON lookup
 * falls back to the last account seen for that name.
 */
package app.wallet

import com.google.gson.JsonPrimitive

import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.netcore.bean.body.TokenBalanceBody
import com.soldedex.iso.netcore.bean.tron.response.AccountResponse
import com.soldedex.iso.plugin.btc.BTCUtils
import com.soldedex.iso.plugin.iost.IOSTUtil

import app.api2.ApiServices
import app.exchange.BalanceHelper
import app.wallet.flash.formatAmount
import app.model.TronManager
import app.util.splitAmount
import app.util.splitAmountOrEmpty

import java.io.IOException
import java.math.BigDecimal

object BalanceQuery {
    /**
     * Holds the last non-null account response fetched for each account name.
     */
    val accountCache = LinkedHashMap<String, AccountResponse>()

    /**
     * Any token whose symbol is not BTC (case ignored) takes the USDT path. Returns "" when the
     * BTC amount can't be formatted or the USDT query gives null.
     */
    fun getTotalBalance(walletToken: WalletTokenTable, nowWallet: WalletTable):String {
        return if (Token.BTC.symbol.equals(walletToken.token.symbol, ignoreCase = true)) {
            val balanceInSatoshi = BTCUtils.getBalance(nowWallet)
            balanceInSatoshi.formatAmount(Token.BTC.precision)?:""
        } else {
            val strings = BTCUtils.queryUsdtBalances(nowWallet)
            if(strings != null){
                // A blank fresh value keeps the stored one, so a partial answer does not wipe a
                // known balance. The chosen values are written back onto walletToken.
                walletToken.last_usdt_balance = if(strings.first.isNotBlank()) strings.first else walletToken.last_usdt_balance
                walletToken.pre_usdt_balance = if(strings.second.isNotBlank()) strings.second else walletToken.pre_usdt_balance
                // Both stored strings must parse as BigDecimal. For example, last "1.5" and pre
                // "0.25" sum to 1.75, which is then scaled to Token.USDT.precision. setScale with
                // no rounding mode throws ArithmeticException if the sum has more fraction digits
                // than that precision.
                val amount = BigDecimal(walletToken.last_usdt_balance)
                    .add(BigDecimal(walletToken.pre_usdt_balance))
                amount.setScale(Token.USDT.precision).toPlainString()
            }else{
                ""
            }
        }
    }

    fun getTokenBalance(tokenTable: TokenTable?, wallet: WalletTable):String {
        if (null == tokenTable) return ""
        // The network's own rpcUrl replaces the default for the network id, but only when its
        // toUrl() is non-null.
        var rpcUrl = RpcUrl.getByNetworkId(wallet.networkId).toUrl()
        wallet.network.rpcUrl?.apply {
            toUrl()?.apply {
                rpcUrl = this
            }
        }
        // Stays "" when the response body is null or no entry matches.
        var result = ""
        when {
            // SOLLAZA reads the eosio.token table, BOS reads the token's own contract, and others
            // ask for the currency balance.
            wallet.networkId == Network.SOLLAZA.id -> {
                val tableRowsBody = TableRowsBody(
                    code = "eosio.token",
                    scope = wallet.accountName,
                    table = "accounts"
                )
                ApiServices.tapiService.getTableRows(rpcUrl, tableRowsBody).execute().apply {
                    val quickBody = quickBody()
                    if (null != quickBody) {
                        // findQuantity picks the entry for the token symbol, and the first element
                        // of the split pair becomes the result.
                        result = BalanceHelper.findQuantity(quickBody, tokenTable.symbol).splitAmountOrEmpty().first
                    }
                }
            }
            wallet.networkId == Network.BOS.id -> {
                val tableRowsBody = TableRowsBody(
                    code = tokenTable.address,
                    scope = wallet.accountName,
                    table = "accounts"
                )
                ApiServices.tapiService.getTableRows(rpcUrl, tableRowsBody).execute().apply {
                    val quickBody = quickBody()
                    if (null != quickBody) {
                        val account = BalanceHelper.getFirstObject(quickBody)
                        // Only a primitive balance field is read. An object or a missing field
                        // leaves result empty.
                        if (account != null && account.get("balance") is JsonPrimitive) {
                            account.get("balance")?.asString?.apply {
                                result = splitAmount("").first ?: ""
                            }
                        }
                    }
                }
            }
            else -> {
                val balanceBody = TokenBalanceBody(
                    code = tokenTable.address,
                    symbol = tokenTable.symbol,
                    account = wallet.accountName
                )
                ApiServices.tapiService.getCurrencyBalance(rpcUrl, balanceBody).execute().apply {
                    val quickBody = quickBody()
                    if (null != quickBody) {
                        // Only the first entry of the returned list is used. An empty list leaves
                        // result empty.
                        quickBody.firstOrNull()?.apply {
                            result = splitAmount("").first ?: ""
                        }
                    }
                }
            }
        }

        return result
    }

    fun getAccountInfo(accountName: String):AccountResponse? {
        var accountInfo: AccountResponse? = TronManager.getInstance().getTronCreate().getAccount(accountName)
        // Null answers are not cached; the last cached response is returned instead.
        if (null != accountInfo) {
            accountCache[accountName] = accountInfo
        } else {
            accountInfo = accountCache[accountName]
        }
        return accountInfo
    }

    /**
     * Chooses the RPC URL the same way as getTokenBalance and sends the symbol lowercased, so
     * "IOST" goes out as "iost".
     */
    fun getIostBalance(tokenTable: TokenTable,wallet: WalletTable):String {
        var rpcUrl = RpcUrl.getByNetworkId(wallet.networkId).toUrl()
        wallet.network.rpcUrl?.apply {
            toUrl()?.apply {
                rpcUrl = this
            }
        }
        return IOSTUtil.getTokenBanlance(
            rpcUrl,
            wallet.accountName,
            tokenTable.symbol.lowercase()
        )
    }

    /**
     * Picks the source by token address. The TRON address reads the account balance, and an
     * address that parses as an Int, such as "1002000", reads that key from trc10Map. Any other
     * address asks TronManager for a contract token balance. A null at any step becomes "" before
     * formatAmount applies the token precision, and a null format result also gives "".
     */
    @Throws(IOException::class)
    fun getFormattedBalance(walletToken: WalletTokenTable, nowWallet: WalletTable):String {
        return when (walletToken.token.address) {
            Token.TRON.address -> {
                // Goes through getAccountInfo, so a failed fetch can still return a cached
                // balance.
                var balance: String? = getAccountInfo(nowWallet.accountName)?.balance
                if (null == balance) balance = ""
                balance
            }
            else -> if (walletToken.token.address.toIntOrNull() != null) {
                var balance:String? = getAccountInfo(nowWallet.accountName)?.trc10Map?.get(walletToken.token.address)
                if (null == balance) balance = ""
                balance
            } else {
                var balance: String? = TronManager.getInstance().getTronCreate().getTokenBalance(
                    nowWallet.accountName,
                    walletToken.token.address
                )
                if (null == balance) balance = ""
                balance
            }
        }.formatAmount(walletToken.token.precision) ?: ""
    }
}
