/*
 * Gives the app's IOST plugin its chain operations as one stateless helper: account, token and
 * action lookups go through the backend API service, while balances, node info and account details
 * come from an IostFactory client built for an RPC URL. The lookup methods catch every exception
 * and return null, "" or "0", so they never throw to the caller. transfer is the exception: it
 * declares PasswordException and TransferException, loads the wallet's network and key data
 * itself, signs with the decrypted key, and maps the chain's reply through toResult.
 */
package com.soldedex.iso.plugin.iost

import app.api.ApiSuccess
import app.api2.ApiServices
import app.util.AppUtils
import app.util.GsonUtils
import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.chain.iost.IOSTTransaction
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.chain.iost.model.info.NodeInfo
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.iost.Accounts
import com.soldedex.iso.netcore.bean.iost.TokensBean
import com.soldedex.iso.netcore.bean.iost.TransactionRecordParent
import java.math.BigDecimal
import java.util.regex.Pattern
import com.google.gson.reflect.TypeToken
import transfer.TransferException
import transfer.TransferResult

object IOSTUtil {


    /**
     * Code 1 means sent and carries the transaction id; code 2 means failed and carries the
     * chain's message.
     */
    private fun toResult(trans: IOSTTransaction): TransferResult {
        val result = TransferResult()
        if (trans.success) {
            result.code = 1
            result.txId = trans.trx_id
        } else {
            result.code = 2
            result.message = trans.message
        }
        return result
    }

    /**
     * Accounts bound to a public key, from the backend; null when the response is not an
     * ApiSuccess, when body or data is missing, or on any exception.
     */
    fun getAccountByKey(key: String): List<Accounts.AccountBean>? {
        return try {
            val res = ApiServices.getTapiService().getIostAccountByPublicKey(key).execute()
            if (res is ApiSuccess<*>) {
                res.quickBody()?.data?.accounts
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Balance of token for account, read from the node at url; any failure gives an empty string,
     * unlike the wallet overload, which gives "0".
     */
    fun getTokenBanlance(url: String, account: String, token: String): String {
        return try {
            IostFactory.build(url).getBalance(account, token, true).balance.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Parses a JSON array of strings such as ["a","b"]; unlike its neighbours this method catches
     * nothing, so errors from Gson reach the caller.
     */
    fun getTxDataArray(str: String): List<String> {
        return GsonUtils.GSON.fromJson(str, object : TypeToken<List<String>>() {}.type)
    }

    /**
     * An empty result means valid; otherwise the result is a localized error message that names
     * the IOST token. The account is trimmed before matching, but the caller's string is not
     * changed.
     */
    fun isValid(account: String): String {
        return if (Pattern.matches(BaseChain.IOST.accountRegex, account.trim())) {
            ""
        } else {
            AppUtils.getApplication().getString(R.string.transfer_err_format_token, Token.IOST.name)
        }
    }

    @Throws(PasswordException::class, TransferException::class)
    fun transfer(
        wallet: WalletTable,
        password: String,
        money: String,
        to: String,
        contract: String,
        symbol: String
    ): TransferResult {
        // These calls load the network, its RPC URL and the key data that wallet.network.rpcUrl
        // and wallet.walletData are read for below.
        wallet.queryNetwork().queryRpcUrl()
        wallet.queryWalletData()
        val coin = IOSTCoin(wallet.network.rpcUrl?.toUrl())
        val map = HashMap<String, Any>()
        var toAddress = to
        var memo = ""
        var decimal = BigDecimal(money)
        // "to" carries the receiver and the memo as "account#memo"
        if (to.contains("#")) {
            // For example, "alice#order42" gives toAddress "alice" and memo "order42"; without
            // '#', the memo stays empty.
            val array = to.split("#")
            toAddress = array[0]
            memo = array[1]
        }
        // The local token row for this contract and symbol on the IOST network supplies the
        // precision; when there is none, the precision of Token.IOST is used.
        val token = DBHelper.getInstance().db.tokenDao().getByNetworkIdAndAddressAndSymbol(
            Network.IOST.id,
            contract,
            symbol,
        )
        // Rounds toward zero: with precision 8, "1.123456789" becomes 1.12345678.
        decimal = decimal.setScale((token ?: Token.IOST).precision, BigDecimal.ROUND_FLOOR)
        map["amount"] = decimal
        map["memo"] = memo
        map["token"] = symbol
        // The secret key is the decrypted data of the first walletData entry; it leaves this
        // method only inside the map given to coin.transfer.
        map["seckey"] = CryptHelper.decrypt(wallet.walletData[0].data, password)
        val trans =
            coin.transfer(wallet.accountName, toAddress, map)
        return toResult(trans)
    }


    /**
     * Uses the wallet's own network RPC URL and lowercases the symbol; a missing URL fails at the
     * !! and, like every other failure here, gives "0".
     */
    fun getTokenBanlance(wallet: WalletTable, token: String): String {
        return try {
            val url = wallet.queryNetwork().queryRpcUrl()?.toUrl()
            IostFactory.build(url!!).getBalance(wallet.accountName, token.lowercase(), true)
                .balance.toString()
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * Returns the node's info when url answers, else null.
     */
    fun checkNode(url: String): NodeInfo? {
        return try {
            IostFactory.build(url).nodeInfo
        } catch (e: Exception) {
            null
        }
    }


    /**
     * The named account as read from the IOST network's node, as a one-element list; null on any
     * failure (no such account, no RPC URL).
     */
    fun getAccountByName(name: String): List<Accounts.AccountBean>? {
        return try {
            val url = Network.IOST.queryRpcUrl()?.toUrl()
            val bean = Accounts.AccountBean()
            bean.name = name
            // The account details come from the node, not the backend; only name and account_info
            // are filled in.
            bean.account_info = IostFactory.build(url!!).accountInfo(name, true)
            listOf(bean)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Unlike getAccountByKey, this does not check for ApiSuccess before reading quickBody; any
     * exception gives null.
     */
    fun getTokens(account: String): List<TokensBean>? {
        return try {
            val res = ApiServices.getTapiService().getIostTokenList(account).execute()
            res.quickBody()?.data?.tokens
        } catch (e: Exception) {
            null
        }
    }

    /**
     * One page of account actions for a lowercased token, 20 per page unless size says otherwise;
     * null on any failure.
     */
    fun getTransactions(
        account: String,
        token: String,
        page: Int,
        size: Int = 20
    ): TransactionRecordParent? {
        return try {
            val res =
                ApiServices.getTapiService().getAccountActions(account, token.lowercase(), page, size).execute()
            res.quickBody()
        } catch (e: Exception) {
            null
        }
    }
}
