/*
 * Turns chain data into lists of ChainToken entries for a wallet. The TRON and IOST paths join
 * chain balances with the tokens stored for the wallet's network. getWalletTokens picks one of
 * three remote queries by network id, and buildChainTokens and fetchTokenBalances put the main
 * token first. Each fetch waits on execute() and returns a new list, which is empty when the
 * response has no usable body. The companion also holds helpers for a compact hash table:
 * createTable sizes a byte, short or int bucket array, getElement and setElement read and write
 * it, and removeEntry unlinks entries. The class itself answers share-dialog callbacks with
 * toasts.
 */
package app.wallet

import app.util.dataOrNull
import app.api2.ApiServiceHolder
import app.api2.ApiServices
import app.exchange.BalanceHelper
import app.model.TronManager
import app.util.AppUtils
import app.util.GsonUtils
import app.dialog3.ToastHelper
import com.google.common.collect.Iterators
import com.google.gson.JsonObject
import com.google.gson.JsonArray
import com.google.common.base.Preconditions
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ChainAccountInfo
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.netcore.bean.EosChainToken
import com.soldedex.iso.netcore.bean.body.TableRowsBody
import com.soldedex.iso.netcore.bean.tron.bean.BalanceResponse
import com.soldedex.iso.plugin.iost.IOSTUtil
import app.image.ImageLoader
import app.wallet.flash.AmountFormatUtil
import app.prefs.PreferenceStore
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import java.io.IOException
import java.math.BigDecimal
import org.json.JSONException
import org.json.JSONObject

/**
 * Fetches and builds the asset list for a wallet from the chain API.
 */
class TokenListFetcher : IUiListener {

    /**
     * Each share callback only shows a toast, and onError passes the UiError's message through
     * unchanged.
     */
    override fun onCancel() { ToastHelper.getInstance().showMessageRes(R.string.dialog_share_cancel) }
    override fun onError(error: UiError) { ToastHelper.getInstance().showMessage(error.errorMessage) }
    override fun onComplete(data: Any?) { ToastHelper.getInstance().showMessageRes(R.string.dialog_share_success) }

    companion object {

        /**
         * Exposed to Java callers as a plain static int array field through JvmField rather than
         * through a getter.
         */
        @JvmField
        val resourceIds = intArrayOf(
            2130968819,
            2130969204,
            2130969205,
            2130969206,
            2130969207,
            2130969208,
            2130969209,
            2130969210,
            2130969211,
            2130969212,
            2130969213,
            2130969214,
            2130969215,
            2130969216,
            2130969217,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223,
            2130969224,
            2130969225,
            2130969226,
            2130969227,
            2130969228,
            2130969229,
            2130969230,
            2130969231,
            2130969232,
            2130969233,
            2130969234,
            2130969850,
            2130969851,
            2130969852,
            2130969853,
            2130969854
        )
        /**
         * Reads a bucket as an unsigned value, so byte and short tables can hold links above their
         * signed range: a stored byte of -1 reads back as 255, and a short of -1 as 65535.
         */
        @JvmStatic
        fun getElement(array: Any, index: Int): Int = when (array) {
            is ByteArray -> array[index].toInt() and 0xFF
            is ShortArray -> array[index].toInt() and 0xFFFF
            else -> (array as IntArray)[index]
        }
        /**
         * Writes by truncating to the array's width, the inverse of getElement: 255 stored in a
         * ByteArray becomes byte -1 and reads back as 255. Bits above the table's width are lost.
         */
        @JvmStatic
        fun setElement(array: Any, index: Int, value: Int) {
            when (array) {
                is ByteArray -> array[index] = value.toByte()
                is ShortArray -> array[index] = value.toShort()
                else -> (array as IntArray)[index] = value
            }
        }
        /**
         * Unlinks the entry matching [key] (and [value] when [values] is given) from a compact hash table.
         * Returns the removed entry's index, or -1 if there is none.
         */
        @JvmStatic
        fun removeEntry(
            key: Any?, value: Any?, mask: Int,
            table: Any, alloc: IntArray, keys: Array<Any?>, values: Array<Any?>?
        ): Int {
            // Mixes the key's hash, with null counted as 0, by multiplying, rotating and
            // multiplying again, so the low bits used for the bucket depend on every bit of
            // hashCode.
            val hash = 0x1b873593 * Integer.rotateLeft((key?.hashCode() ?: 0) * -0x3361d2af, 15)
            // With mask equal to size minus one, the low bits pick the bucket; for mask 7, a hash
            // ending in binary 101 lands in bucket 5.
            var index = hash and mask
            // Buckets and chain links store the entry index plus one, so 0 marks an empty bucket
            // or the end of a chain, and the lookup stops at once.
            var nextEntryIndex = getElement(table, index)
            if (nextEntryIndex == 0) return -1
            // The hash bits above the mask are stored next to each link in alloc, so entries with
            // a different hash are rejected before equals is called.
            val hashPrefix = hash and mask.inv()
            // -1 means the current entry is the chain head, whose link lives in the table rather
            // than in alloc.
            var lastNextEntryIndex = -1
            while (true) {
                val entryIndex = nextEntryIndex - 1
                val next = alloc[entryIndex]
                // A match needs the same hash prefix and an equal key; when values is null the
                // value is ignored, and otherwise it must be equal too.
                if ((next and mask.inv()) == hashPrefix && com.google.common.base.Objects.equal(key, keys[entryIndex]) &&
                    (values == null || com.google.common.base.Objects.equal(value, values[entryIndex]))
                ) {
                    val newNextEntryIndex = next and mask
                    // Unlinking the head rewrites the bucket to point past it. Otherwise the
                    // predecessor's alloc word keeps its own hash prefix in the high bits and
                    // takes the removed entry's successor in the low bits.
                    if (lastNextEntryIndex == -1) setElement(table, index, newNextEntryIndex)
                    else alloc[lastNextEntryIndex] =
                        (newNextEntryIndex and mask) or (alloc[lastNextEntryIndex] and mask.inv())
                    // The returned index is zero-based, one less than the stored link; this method
                    // leaves keys, values and the entry's own alloc word unchanged.
                    return entryIndex
                }
                val nextIndex = next and mask
                if (nextIndex == 0) return -1
                // This entry becomes the predecessor, so a later match can be spliced out of the
                // chain.
                lastNextEntryIndex = entryIndex
                nextEntryIndex = nextIndex
            }
        }
        @JvmStatic
        fun newArrayListWithCapacity(size: Int): ArrayList<Any?> { Preconditions.checkArgument(size >= 0, "%s cannot be negative but was: %s", "initialArraySize", size); return ArrayList(size) }
        @JvmStatic
        fun createTable(initialSize: Int): Any {
            // The size must be a power of two from 2 to 2^30, because lookups mask with size minus
            // one; 300 fails the power check and 1 fails the lower bound.
            if (initialSize < 2 || initialSize > 0x4000_0000 || Integer.highestOneBit(initialSize) != initialSize)
                throw IllegalArgumentException("must be power of 2 between 2^1 and 2^30: $initialSize")
            // Picks the element type by size: 256 gives a ByteArray, 512 a ShortArray and 131072
            // an IntArray.
            return when { initialSize <= 256 -> ByteArray(initialSize); initialSize <= 65536 -> ShortArray(initialSize); else -> IntArray(initialSize) }
        }
        @JvmStatic
        fun newArrayList(iterator: Iterator<*>): ArrayList<Any?> = ArrayList<Any?>().apply { Iterators.addAll(this, iterator) }

        @JvmStatic
        fun isMainToken(table: TokenTable): Boolean = Token.isMainToken(table)

        @JvmStatic
        @Throws(IOException::class)
        fun getTronTokens(walletTable: WalletTable): ArrayList<ChainToken> {
            val arrayList = ArrayList<ChainToken>()
            val address = walletTable.accountName
            // Makes one balance request for the wallet's address, then walks the tokens stored for
            // its network and reads each balance from that single response.
            val balanceResponse: BalanceResponse = TronManager.getInstance().getTronCreate().getBalance(address)
            DBHelper.instance.tokenDao()
                .getByNetworkId(walletTable.networkId).orEmpty().forEach { token ->
                    val number = when {
                        // The main token's balance comes from rtxBalance; other tokens are looked
                        // up by contract address.
                        isMainToken(token) -> balanceResponse.rtxBalance
                        else -> {
                            val contractAddress = token.address
                            var tokenBalance: String? = null
                            balanceResponse.trc10Balance?.let { if (it.containsKey(contractAddress)) tokenBalance = it[contractAddress].toString() }
                            // When an address appears in both maps, the trc20 value is read last
                            // and wins.
                            balanceResponse.trc20Balance?.let { if (it.containsKey(contractAddress)) tokenBalance = it[contractAddress].toString() }
                            tokenBalance
                        }
                    }
                    // Raw amounts are scaled by the token's precision; a token with no entry in
                    // the response counts as zero.
                    val balance = number?.let { AmountFormatUtil.parseAmount(it, token.precision) } ?: BigDecimal.ZERO
                    // Main tokens are listed even at zero, while other tokens appear only with a
                    // positive balance, so a wallet holding nothing still yields its main token.
                    if (isMainToken(token) || (!isMainToken(token) && balance > BigDecimal.ZERO)) {
                        arrayList.add(ChainToken(symbol = token.symbol, contract = token.address, amount = balance.toPlainString(), precision = token.precision))
                    }
                }
            return arrayList
        }
        @JvmStatic
        fun getIostTokens(item: WalletTable): ArrayList<ChainToken> {
            val tokenArr = ArrayList<ChainToken>()
            // IOST balances come from the chain, and only symbols that also exist among the stored
            // tokens for the network are kept; a null result gives an empty list.
            val iostTokens = IOSTUtil.getTokens(item.accountName)
            val tokens = DBHelper.instance.tokenDao().getByNetworkId(item.networkId).orEmpty()
            iostTokens?.forEach { bean ->
                tokens.firstOrNull { it.symbol == bean.symbol }?.let {
                    tokenArr.add(ChainToken(it.symbol, it.address, bean.balance, it.precision))
                }
            }
            return tokenArr
        }
        @JvmStatic
        @Throws(JSONException::class)
        fun getWalletTokens(walletTable: WalletTable): ArrayList<ChainToken> {
            // The query is chosen by network id: SOLLAZA, then WAX, then any other chain by name.
            // Each branch returns the list empty when the response body is missing.
            val arrayList = ArrayList<ChainToken>()
            when {
                // SOLLAZA reads the eosio.token accounts table directly. It uses the wallet's
                // rpcUrl, or the SOLLAZA default when that is null.
                walletTable.networkId == Network.SOLLAZA.id -> { // query user token
                    val body = TableRowsBody(
                        code = "eosio.token", table = "accounts", scope = walletTable.accountName
                    )
                    val url = (walletTable.network.rpcUrl?.toUrl() ?: RpcUrl.SOLLAZA.toUrl())
                    val result: ApiResponse<JsonObject> =
                        ApiServices.getTapiService().getTableRows(url, body).execute() as ApiResponse<JsonObject>
                    val root = result.quickBody() as JsonObject? ?: return arrayList
                    val balances = BalanceHelper.parseBalances(root)
                    balances.forEach {
                        val contract = it.contract
                        val quantity = it.quantity
                        if (contract != null && quantity != null) {
                            // Quantities hold an amount and a symbol separated by a space, so
                            // "1.5000 ABC" gives balance 1.5000 and symbol ABC; rows missing
                            // either part are skipped.
                            val quantityArr = quantity.split(" ")
                            val balance = quantityArr.getOrNull(0)
                            val symbol = quantityArr.getOrNull(1)
                            if (balance != null && symbol != null) {
                                arrayList.add(ChainToken(symbol, contract, balance))
                            }
                        }
                    }
                }
                walletTable.networkId == Network.WAX.id -> {
                    val result = ApiServiceHolder.getApiService().getWaxAccountTokens(walletTable.accountName).execute() as ApiResponse<JsonObject>
                    val root = result.quickBody() as JsonObject?
                    val tokensElement = root?.get("tokens")
                    // Unless "tokens" is a JSON array, the list is returned empty.
                    if (root == null || tokensElement !is JsonArray) return arrayList
                    // Parsed tokens are added once per symbol and contract pair: a later duplicate
                    // of an existing pair is dropped, but the same symbol under another contract
                    // stays.
                    GsonUtils.parseList(root.get("tokens")?.asJsonArray?.toString(), ChainToken::class.java)
                        .forEach { token ->
                            if (!arrayList.any { it.symbol == token.symbol && it.contract == token.contract }) {
                                arrayList.add(token)
                            }
                        }
                }
                else -> {
                    // put can throw JSONException, which this method declares.
                    val params = JSONObject().apply {
                        put("account_name", walletTable.accountName); put("recent", false)
                    }
                    val result: ApiResponse<JsonObject> =
                        ApiServiceHolder.getApiService().queryEosAccountTokens(walletTable.network.chainName.lowercase(), params.toString()).execute() as ApiResponse<JsonObject>
                    val root = result.quickBody() as JsonObject?
                    val tokensElement = root?.get("tokens")
                    if (root == null || tokensElement !is JsonArray) return arrayList
                    val eosList = GsonUtils.parseList(root.get("tokens").asJsonArray.toString(), EosChainToken::class.java)
                    if (eosList.isNullOrEmpty()) return arrayList
                    eosList.forEach {
                        if (it.assets.isNullOrEmpty()) return@forEach
                        it.assets?.forEach { noSplitSymbol ->
                            val splitBalanceSymbol = AppUtils.splitQuantity(noSplitSymbol, walletTable.network.chainName)
                            // A blank contract code is replaced with eosio.token on the parsed
                            // object itself, so every asset of that entry gets that contract.
                            if (it.code.isBlank()) it.code = "eosio.token"
                            arrayList.add(
                                ChainToken(
                                    symbol = splitBalanceSymbol.second, contract = it.code, amount = splitBalanceSymbol.first
                                )
                            )
                        }
                    }
                }
            }
            return arrayList
        }

        @JvmStatic
        fun buildChainTokens(mainToken: TokenTable, accountToken: WalletTokenTable?): ArrayList<ChainToken> {
            val arrayList = ArrayList<ChainToken>()
            // No network call is made here: the main token comes first, with the stored account
            // balance, or "0" when there is no record.
            arrayList.add(
                ChainToken(
                    symbol = mainToken.symbol, contract = mainToken.address, amount = accountToken?.balance ?: "0", precision = mainToken.precision
                )
            )
            // When the usdt_has_merged_status preference is true, a zero-balance USDT entry is
            // appended after the main token.
            val usdtStatus: Boolean = PreferenceStore.get("usdt_has_merged_status", false)
            if (usdtStatus) {
                arrayList.add(ChainToken(symbol = Token.USDT.symbol, contract = Token.USDT.address, amount = "0", precision = Token.USDT.precision))
            }
            return arrayList
        }
        @JvmStatic
        fun fetchTokenBalances(item: TokenTable, tokenFilter: String): ArrayList<ChainToken> {
            val arrayList = ArrayList<ChainToken>()
            // Sends the token address and filter and unwraps the data; when dataOrNull yields
            // null, the list is returned empty.
            val result = (ApiServiceHolder.getApiService().getChainAccountTokens(item.address, tokenFilter).execute() as ApiResponse<BaseRes<ChainAccountInfo>>).dataOrNull()
            if (result != null) {
                // The main token's amount is used as returned, whereas other tokens are formatted
                // by their precision, with "0" when formatting yields null.
                arrayList.add(ChainToken(item.symbol, item.address, result.mainToken.amount, item.precision))
                result.tokens.forEach { token ->
                    val balance = AmountFormatUtil.formatAmount(token.amount, token.precision) ?: "0"
                    arrayList.add(ChainToken(token.symbol, token.contract, balance, token.precision))
                }
            }
            return arrayList
        }
    }

}
