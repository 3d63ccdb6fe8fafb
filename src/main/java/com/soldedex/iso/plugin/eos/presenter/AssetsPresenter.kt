/*
 * Builds the EOS-family asset data for the assets screen: a staked and locked summary line, the
 * list of tokens an account holds, and single token balances. initData starts the summary query;
 * it runs on the io scheduler and reaches the view through showMortgageInfo on the main thread.
 * Each query picks its endpoint by network id, with SOLLAZA, BOS, WAX and the others reading
 * different chain tables or token APIs. Every request waits on execute(), and empty or missing
 * replies come back as null, an empty string or an empty list.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.api2.ApiServiceHolder
import app.api2.ApiServices
import app.exchange.BalanceHelper
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.google.gson.reflect.TypeToken
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.netcore.bean.EosChainToken
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.netcore.bean.body.TokenBalanceBody
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import app.wallet.flash.formatAmount
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.util2.CoreUtils
import org.json.JSONObject
import app.util.GsonUtils
import app.util.AppUtils.gson
import app.util.AppUtils.splitPair
import app.util.AppUtils.splitPairDefault
import java.math.BigDecimal

class AssetsPresenter : BaseAssetsPresenter() {

    /**
     * Loading the screen's data starts the mortgage summary query, which only runs for the four
     * networks checked in getEosMortgageInfoSync.
     */
    override fun initData() {
        getEosMortgageInfoSync()
    }

    /**
     * Only EOS, BOS, SOLLAZA and WAX wallets get this line; for other networks the view is never
     * updated.
     */
    private fun getEosMortgageInfoSync() {
        if (nowWallet.networkId == Network.EOS.id
            || nowWallet.networkId == Network.BOS.id
            || nowWallet.networkId == Network.SOLLAZA.id
            || nowWallet.networkId == Network.WAX.id
        ) {
            // Emits at most one string and then completes; when getEosMortgageInfo returns null
            // (offline, account error or failed table query), nothing is emitted and the header is
            // left unchanged.
            val observableOnSubscribe = ObservableOnSubscribe<String> { emitter ->
                val eosMortgageInfo = getEosMortgageInfo()
                if (eosMortgageInfo != null) {
                    var data = ""
                    // Staked amount arrives in the chain's smallest units, so it is divided by ten
                    // to the default precision; with precision 4 and staked 12345678 this gives
                    // 1234.5678.
                    val eosLockAmount = eosMortgageInfo.first.toDouble() /
                            BigDecimal.TEN.pow(Token.getDefaultPrecision(nowWallet.network.chainName, Token.EOS))
                                .toInt()
                    // the REX / lock-up value may carry a symbol after a space
                    val second = eosMortgageInfo.second
                    // A value with no space, such as SOLLAZA's plain total "250.0000", is parsed
                    // whole; "100.0000 EOS" is cut at its first space and becomes 100.0.
                    val eosRexLockAmount: Double? = if (second != null && second.indexOf(" ") == -1) {
                        second.trim().toDouble()
                    } else {
                        second?.let { it.substring(0, it.indexOf(" ")).toDouble() }
                    }
                    // Continuing the example, a staked 1234.5678 with REX 100.0 shows 1134.5678
                    // under the mortgage label, formatted to the chain precision; zero staked adds
                    // no mortgage text.
                    if (eosLockAmount != 0.0) {
                        val appendData = "${view?.getContext()?.resources?.getString(R.string.wallet_mortgage)}:${
                            (eosLockAmount - eosRexLockAmount!!).formatAmount(
                                Token.getDefaultPrecision(nowWallet.network.chainName, Token.EOS)
                            )
                        }"
                        data += appendData
                    }
                    // SOLLAZA shows its lock-up total as it stands. Other networks show a REX part
                    // unless the amount is zero or the network is WAX.
                    if (nowWallet.networkId != Network.SOLLAZA.id) {
                        if (eosRexLockAmount != 0.0 && nowWallet.networkId != Network.MEETONE.id && nowWallet.networkId != Network.WAX.id) {
                            // Only the part before the symbol is shown, so a REX value of
                            // "100.0000 EOS" appears as "REX:100.0000" when splitPair splits it
                            // that way.
                            data += " REX:${eosMortgageInfo.second?.splitPair("")?.first}"
                        }
                    } else if (eosRexLockAmount != 0.0) {
                        // SOLLAZA's label is followed by the raw lock-up total string, with a
                        // space after any mortgage text already built.
                        data = "$data ${view?.getContext()?.resources?.getString(R.string.sollaza_lockup_title_colon)}${
                            eosMortgageInfo.second}"
                    }
                    emitter.onNext(data)
                }
                emitter.onComplete()
            }
            // the work runs on the io scheduler; a replay subject hands the result to the main thread
            val subject = ReplaySubject.create<String>()
            Observable.create(observableOnSubscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subject)
            // The view is updated from the subject on the main thread; errors are only printed.
            // Adding the disposable to the presenter lets it be cleared along with the presenter's
            // other subscriptions.
            val eosMortgageDisposable = subject.subscribe(Consumer { showMortgageInfo(it) }, Consumer {
                it.printStackTrace()
            })
            addDisposable(eosMortgageDisposable)
        }
    }

    /** The staked/REX text for the assets header (the mortgage query's result; app/callback/EventDispatcher 9). */
    fun showMortgageInfo(it: String) {
                view?.setEosMortgageInfo(it)
    }

    /**
     * Returns the voter's staked amount in the chain's smallest units paired with a decimal string
     * for REX or lock-up. The second value stays "0.0000" for networks without a table query (WAX)
     * or when no rows are found. Null means offline, an account error or a failed table query.
     */
    private fun getEosMortgageInfo(): Pair<Long, String?>? {
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            return null
        }
        // The wallet's own RPC address wins over the network default, but only when it converts to
        // a non-null URL.
        var rpcUrlAddress = RpcUrl.getByNetworkId(nowWallet.networkId).toUrl()
        val rpcUrl = nowWallet.network.rpcUrl
        if (rpcUrl != null) {
            rpcUrl.toUrl()?.let { rpcUrlAddress = it }
        }
        val eosRpc = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(rpcUrlAddress))

        val accountResponse = eosRpc.accountInfo(nowWallet.accountName).send()
        if (accountResponse.isError) {
            return null
        }
        // An account with no voter info counts as zero staked.
        val staked = accountResponse.voter_info?.staked ?: 0L
        val accountName = nowWallet.accountName
        var mortgage = "0.0000"
        if (nowWallet.networkId == Network.SOLLAZA.id) {
            try {
                var totalLock = BigDecimal("0.0000")
                // Reads this account's rows from the lockaccounts table under eosio.token.
                val entity = ApiServices.getTapiService().getTableRows(
                    rpcUrlAddress,
                    TableRowsBody("eosio.token", "lockaccounts", nowWallet.accountName)
                ).execute().quickBody()
                entity?.getAsJsonArray("rows")?.let {
                    val sollazaLockUpDetailListType =
                        object : TypeToken<List<SollazaLockUpDetail>>() {}.type
                    val sollazaLockUpDetail: MutableList<SollazaLockUpDetail> =
                        gson.fromJson(it.toString(), sollazaLockUpDetailListType)
                    // Sums the amount part of each row's balance quantity in BigDecimal, so rows
                    // like "10.0000" and "2.5000" total "12.5000" with no float rounding; rows
                    // without a quantity are skipped.
                    sollazaLockUpDetail.forEach {
                        it.balance?.quantity?.splitPair("")?.first?.let { amount ->
                            totalLock = totalLock.add(BigDecimal(amount))
                        }
                    }
                    mortgage = totalLock.toPlainString()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        } else if (nowWallet.networkId == Network.EOS.id || nowWallet.networkId == Network.BOS.id) {
            try {
                // Reads the REX balance row from the network's default contract for this account
                // and keeps its vote_stake string, which may still carry a symbol after a space.
                val entity = ApiServices.getTapiService().getTableRows(
                    rpcUrlAddress,
                    TableRowsBody(
                        DefaultContract.getDefaultContractByNetworkId(nowWallet.networkId),
                        "rexbal",
                        DefaultContract.getDefaultContractByNetworkId(nowWallet.networkId),
                        "name",
                        accountName,
                        accountName
                    )
                ).execute()
                BalanceHelper.getFirstObject(entity.quickBody())?.get("vote_stake")?.asString?.let {
                    mortgage = it
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                return null
            }
        }
        return Pair(staked, mortgage)
    }

    /**
     * Returns the amount part of the token's balance as a string, or "" when the token is null or
     * the reply has no balance. The RPC address falls back to the network default just as in
     * getEosMortgageInfo.
     */
    private fun queryBalanceByRpc(token: TokenTable?): String {
        if (token == null) {
            return ""
        }
        var rpcUrlAddress = RpcUrl.getByNetworkId(nowWallet.networkId).toUrl()
        val rpcUrl = nowWallet.network.rpcUrl
        if (rpcUrl != null) {
            rpcUrl.toUrl()?.let { rpcUrlAddress = it }
        }
        // The SOLLAZA accounts table under eosio.token holds several symbols, so the balance is
        // picked by the token's symbol.
        return if (nowWallet.networkId == Network.SOLLAZA.id) {
            val response = ApiServices.getTapiService().getTableRows(
                rpcUrlAddress,
                TableRowsBody("eosio.token", "accounts", nowWallet.accountName)
            ).execute().quickBody()
            if (response != null) {
                // The balance matching token.symbol is taken from all the rows; splitPairDefault
                // keeps its amount part.
                val balance = BalanceHelper.findQuantity(response, token.symbol)
                balance.splitPairDefault().first ?: ""
            } else {
                ""
            }
        } else if (nowWallet.networkId == Network.BOS.id) {
            // On BOS the token's own contract is queried for its accounts table, and only the
            // first row's balance is used, and only when it is a JSON primitive.
            val response = ApiServices.getTapiService().getTableRows(
                rpcUrlAddress,
                TableRowsBody(token.address, "accounts", nowWallet.accountName)
            ).execute().quickBody()
            var balance: String? = null
            if (response != null) {
                val table = BalanceHelper.getFirstObject(response)
                if (table != null) {
                    val value = table.get("balance")
                    if (value is JsonPrimitive) {
                        balance = value.asString
                    }
                }
            }
            balance?.splitPair("")?.first ?: ""
        } else {
            val tokenBalanceBody = TokenBalanceBody(
                token.address,
                token.symbol,
                nowWallet.accountName
            )
            // Other networks use the currency balance call for contract and symbol, and take the
            // first returned balance string.
            ApiServices.getTapiService().getCurrencyBalance(
                rpcUrlAddress,
                tokenBalanceBody
            ).execute().quickBody()?.firstOrNull()?.splitPair("")?.first ?: ""
        }
    }

    /**
     * Builds the held tokens list with one endpoint per network; a null reply or missing tokens
     * array gives an empty list.
     */
    override fun getChainTokens(): List<ChainToken> {
        return ArrayList<ChainToken>().apply {
            if (nowWallet.networkId == Network.SOLLAZA.id) {
                val body = TableRowsBody("eosio.token", "accounts", nowWallet.accountName)
                val response =
                    ApiServices.getTapiService().getTableRows(
                        nowWallet.network.rpcUrl?.toUrl() ?: RpcUrl.SOLLAZA.toUrl(),
                        body
                    )
                        .execute().quickBody()
                val balances = BalanceHelper.parseBalances(response)
                balances.forEach {
                    val contract = it.contract
                    val quantity = it.quantity
                    if (contract != null && quantity != null) {
                        // Each quantity is split on a space, so "12.5000 ABC" becomes amount
                        // "12.5000" and symbol "ABC"; rows missing either part, or missing a
                        // contract, are skipped.
                        val quantitySplit = quantity.split(" ")
                        val amount = quantitySplit.getOrNull(0)
                        val symbol = quantitySplit.getOrNull(1)
                        if (amount != null && symbol != null) {
                            val cT = ChainToken(symbol, contract, amount)
                            add(cT)
                        }
                    }
                }
            } else if (nowWallet.networkId == Network.WAX.id) {
                val apiResponse = ApiServiceHolder.getInstance().getWaxTokens(nowWallet.accountName).execute().quickBody()
                if (apiResponse != null && apiResponse.get("tokens") is JsonArray) {
                    val array = apiResponse.get("tokens")?.asJsonArray?.toString()
                    val waxTokens = GsonUtils.parseList(array, ChainToken::class.java)
                    waxTokens.forEach { token ->
                        var isExist = false
                        // Inside apply, forEach walks the list being built, so a WAX token with
                        // the same symbol and contract as one already added is dropped.
                        forEach { t ->
                            if (t.symbol == token.symbol && t.contract == token.contract) {
                                isExist = true
                            }
                        }
                        if (!isExist) add(token)
                    }
                }
            } else {
                // The token API takes the chain name in lower case and a JSON body with the
                // account name and recent set to false.
                val body = JSONObject()
                body.put("account_name", nowWallet.accountName)
                body.put("recent", false)
                val tokenResponse = ApiServiceHolder.getInstance().getTokens(
                    nowWallet.network.chainName.lowercase(),
                    body.toString()
                ).execute().quickBody()
                if (tokenResponse != null && tokenResponse.get("tokens") is JsonArray) {
                    val array = tokenResponse.get("tokens").asJsonArray.toString()
                    val tokens =
                        GsonUtils.parseList(array, EosChainToken::class.java)
                    if (!tokens.isNullOrEmpty()) {
                        tokens.forEach { eosToken ->
                            if (!eosToken.assets.isNullOrEmpty()) {
                                eosToken.assets.forEach {
                                    // Every asset string becomes one ChainToken, split with the
                                    // chain name as the argument; a blank contract code is
                                    // replaced with eosio.token before the token is added.
                                    val (name, symbol) = it.splitPair(nowWallet.network.chainName)
                                    if (eosToken.code.isBlank()) {
                                        eosToken.code = "eosio.token"
                                    }
                                    add(
                                        ChainToken(
                                            symbol,
                                            eosToken.code,
                                            name
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Balances for wallet tokens come only from the RPC lookup in queryBalanceByRpc.
     */
    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return queryBalanceByRpc(walletToken.token)
    }
}
