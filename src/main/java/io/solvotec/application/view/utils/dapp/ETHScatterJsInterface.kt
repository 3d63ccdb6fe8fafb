/*
 * Bridges a web page's injected `window.ethereum` object to the wallet. `postMessage` receives
 * each JSON request with an id, a name and an `object` payload, then dispatches it to account
 * lookup, message, personal-message or typed-data signing, or transaction signing. Signing
 * requests first show a confirmation dialog on the UI thread and then ask for the password. The
 * key is decrypted and used on the computation scheduler. Every outcome is returned as JavaScript
 * through `sendResponse` or `sendError` with the same id. Background subscriptions are handed to
 * the presenter through `addDisposable`, and the active wallet is always read from
 * `presenter.walletLiveData`.
 */
package io.solvotec.application.view.utils.dapp

import org.web3j.abi.datatypes.Function
import android.text.TextUtils
import android.webkit.JavascriptInterface
import app.api2.ApiServiceHolder
import app.util.AppUtils
import app.util.dataOrNull
import app.image.ImageLoader
import app.biometric.BiometricPasswordHelper
import org.web3j.protocol.core.DefaultBlockParameterName
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import org.web3j.crypto.Credentials
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.RawTransaction
import org.web3j.crypto.Sign
import org.web3j.crypto.StructuredDataEncoder
import org.web3j.crypto.TransactionEncoder
import app.wallet4.DAppApiPresenter
import app.dialog.BlockTipsDialog
import app.dialog.GasFeeDialog
import app.dialog.MessageDialogFragment
import org.web3j.utils.Bytes
import org.web3j.rlp.RlpEncoder
import org.web3j.protocol.http.HttpService
import numbers.decodeLongOrDefault
import numbers.parseBigInteger
import org.json.JSONObject
import org.web3j.abi.FunctionEncoder
import org.web3j.abi.FunctionReturnDecoder
import org.web3j.abi.TypeReference
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Bool
import org.web3j.abi.datatypes.Utf8String
import org.web3j.abi.datatypes.generated.Uint256
import org.web3j.abi.datatypes.generated.Uint8
import org.web3j.protocol.core.methods.request.Transaction
import org.web3j.rlp.RlpList
import org.web3j.rlp.RlpType
import org.web3j.rlp.RlpString
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import app.dialog3.ToastHelper
import wallet.gas.GasTransaction
import wallet.gas.ToAddress
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.protocol.Web3j
import org.web3j.utils.Convert
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger
import java.util.Arrays

/**
 * @description DApp注入的方法交互
 */
class ETHScatterJsInterface(private val presenter: DAppApiPresenter){

    var walletTable: WalletTable? =null

    /**
     * Used both as the placeholder argument when building the approve selector and as the `from`
     * address of the read-only `eth_call` queries.
     */
    val emptyAddress = "0x0000000000000000000000000000000000000000"
    /**
     * `getEthereumMessagePrefix` appends the message's byte length in decimal to this text, and
     * `getEthereumMessage` puts the result in front of the message before signing.
     */
    private val MESSAGE_PREFIX = "\u0019Ethereum Signed Message:\n"

    /**
     * Reports whether the call data invokes `approve(address,uint256)`; `signTransaction` uses the
     * answer to decide whether to fetch the token's symbol and decimals.
     */
    private fun checkIsApprove(data: String?): Boolean {
        // The argument values are dummies; only the function signature matters, because just the
        // selector is compared.
        val function = Function(
            "approve",
            listOf(Address(emptyAddress), Uint256.DEFAULT),
            listOf(object : TypeReference<Bool>() {})
        )
        val approveData = FunctionEncoder.encode(function)
        // The encoding is `0x` plus the 4-byte selector (10 characters), followed by the
        // arguments, so the first 10 characters identify the function.
        val approveMethodId = approveData.substring(0, 10)
        // A null payload, or any other selector, gives false.
        return data?.startsWith(approveMethodId) == true
    }

    /**
     * Reads the token contract's `symbol()` with a blocking `eth_call` at the latest block, so it
     * must run off the main thread, as it does inside `signTransaction`'s background observable.
     * An empty or undecodable reply yields `""`, which later makes both the approve warning and
     * the approve display be skipped. An RPC exception propagates to the observable's error path.
     */
    private fun getApproveSymbol(web3j: Web3j, to: String): String {
        val function = Function(
            "symbol",
            emptyList(),
            listOf(object : TypeReference<Utf8String>() {})
        )
        val symbolData = FunctionEncoder.encode(function)
        val transaction = Transaction.createEthCallTransaction(emptyAddress, to, symbolData)
        val ethCall = web3j.ethCall(transaction, DefaultBlockParameterName.LATEST)
            .send()
        val result = FunctionReturnDecoder.decode(ethCall.value, function.outputParameters)
        val symbolValue = result?.getOrNull(0)?.value?.toString()
        return symbolValue ?: ""
    }

    /**
     * Reads the token's `decimals()` the same way as `getApproveSymbol`. For example, a reply of
     * 18 becomes `"18"`, which `showConfirmEthSignTransactionDialog` parses and passes to the
     * dialog. When nothing decodes, the fallback `"6"` is returned.
     */
    private fun getApproveDecimals(web3j: Web3j, to: String): String {
        val function = Function(
            "decimals",
            emptyList(),
            listOf(object : TypeReference<Uint8>() {})
        )
        val decimalsData = FunctionEncoder.encode(function)
        val transaction = Transaction.createEthCallTransaction(emptyAddress, to, decimalsData)
        val ethCall = web3j.ethCall(transaction, DefaultBlockParameterName.LATEST)
            .send()
        val result = FunctionReturnDecoder.decode(ethCall.value, function.outputParameters)
        val decimalsValue = result?.getOrNull(0)?.value?.toString()
        return decimalsValue ?: "6"
    }

    /**
     * Runs on the main thread with the triple produced by `signTransaction`. It fills a
     * `GasFeeDialog` with the transaction and wallet, and on "sure" asks for the password. After
     * that it signs and broadcasts on the computation scheduler and replies to the page with the
     * transaction hash. Closing the dialog or cancelling the password replies `"User cancel"`.
     */
    private fun showConfirmEthSignTransactionDialog(id: Long, param: Triple<GasTransaction, WalletTable, Pair<String?, String?>>) {
        val gasTransaction = param.first
        val wallet = param.second
        val approveInfo = param.third

        val symbol = approveInfo.first
        val decimalsStr = approveInfo.second
        val gasFeeDialog = GasFeeDialog()
        gasFeeDialog.mTransaction = gasTransaction
        gasFeeDialog.mWalletTable = wallet
        // Approve details are shown only when both values are non-blank and the decimals parse to
        // a positive number. For example, `"18"` enables them, while `"0"` or a non-numeric string
        // leaves `hasApproveInfo` unset.
        if (symbol != null && symbol.isNotBlank() && decimalsStr != null && decimalsStr.isNotBlank()) {
            val decimals = decimalsStr.toIntOrNull() ?: 0
            if (decimals > 0) {
                gasFeeDialog.hasApproveInfo = true
                gasFeeDialog.approveLabel = symbol
                gasFeeDialog.state = decimals
            }
        }
        gasFeeDialog.listener = object :  GasFeeDialog.GasFeeListener{
            override fun onClickSure() {
                // Watcher wallets stop here with a toast, before any password prompt; no reply is
                // sent for this id on this path.
                if (wallet.isWatcherWallet()) {
                    ToastHelper.getInstance().showToast(R.string.transfer_with_watcher_tips)
                    return
                }
                BiometricPasswordHelper.authenticateSafely(presenter.getApiView()?.getPSupportFragmentManager(), object :
                    BiometricPasswordHelper.PasswordListener {
                    override fun password(password: String) {
                        // signing runs in the background; its result is relayed through a subject
                        val subject = ReplaySubject.create<String>()
                        Observable
                            .create<String> {
                                signAndSendTransaction(this@ETHScatterJsInterface, password, gasTransaction, it)
                            }
                            .subscribeOn(Schedulers.computation())
                            .subscribe(subject)
                        // Because a `ReplaySubject` is subscribed after the signing observable has
                        // started, a result emitted before this line is still delivered. No
                        // `observeOn` is applied, so these callbacks run on the thread that
                        // emitted.
                        subject.subscribe(
                                { onSignSuccess(this@ETHScatterJsInterface, id, it) },
                                { onSignFailure(this@ETHScatterJsInterface, id, it) }, Functions.EMPTY_ACTION, Functions.emptyConsumer(),)
                            .also { this@ETHScatterJsInterface.addDisposable(it) }
                    }

                    override fun cancel() {
                        // The error is passed already wrapped in JavaScript quotes, because
                        // `sendError` splices it into the script verbatim.
                        sendError(id, "\"User cancel\"")
                    }
                }, true)
            }

            override fun onClickClose() {
                sendError(id, "\"User cancel\"")

            }
            }
        // The `!!` throws if the view is gone, since the dialog needs a fragment manager.
        gasFeeDialog.show(presenter.getApiView()?.getPSupportFragmentManager()!!, "signTransaction")
    }

     fun addDisposable(d: Disposable){presenter.addDisposable(d)}
     /**
      * Both the id and the error text are inserted into the script unescaped, so callers must pass
      * a valid JavaScript literal: a quoted string, `JSONObject.quote` output, or similar.
      */
     fun sendError(id: Long, error: String) {
        val js = "window.ethereum.sendError($id, $error);";
        presenter.getApiView()?.callbackJSCode(js)
    }
    /**
     * For example, `sendResponse(7, "\"0xab\"")` runs `window.ethereum.sendResponse(7, "0xab");`.
     * A response that is not already a literal would yield broken JavaScript.
     */
    fun sendResponse(id: Long, response: String) {
        val js = "window.ethereum.sendResponse($id, $response);"
        presenter.getApiView()?.callbackJSCode(js)
    }

    /**
     * For a 5-byte message, this returns the prefix text followed by `"5"`, encoded with the
     * platform default charset.
     */
    private fun getEthereumMessagePrefix(messageLength: Int): ByteArray {
        return "$MESSAGE_PREFIX$messageLength".toByteArray()
    }

     /**
      * Builds the bytes actually signed for personal messages: the prefix with the length, then
      * the raw message bytes, in one new array.
      */
     fun getEthereumMessage(message: ByteArray): ByteArray {
        val prefix = getEthereumMessagePrefix(message.size)
        val result = ByteArray(prefix.size + message.size)
        System.arraycopy(prefix, 0, result, 0, prefix.size)
        System.arraycopy(message, 0, result, prefix.size, message.size)
        return result
    }

     /**
      * Packs a signature into 65 bytes laid out as r (32), s (32), v (1), then hex-encoded by the
      * signing helpers. If r or s is shorter than 32 bytes, the copy stops with the exception
      * logged, and the bytes not yet copied stay zero.
      */
     fun bytesFromSignature(signature: Sign.SignatureData): ByteArray {
        val sigBytes = ByteArray(65)
        Arrays.fill(sigBytes, 0.toByte())
        try {
            System.arraycopy(signature.r, 0, sigBytes, 0, 32)
            System.arraycopy(signature.s, 0, sigBytes, 32, 32)
            System.arraycopy(signature.v, 0, sigBytes, 64, 1)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }

        // normalize the recovery id to 27/28
        if (sigBytes[64] < 27) {
            // For example, a recovery id of 0 becomes 27 and 1 becomes 28; values already 27 or 28
            // are left as they are.
            sigBytes[64] = (sigBytes[64] + 27).toByte()
        }
        return sigBytes
    }

    /**
     * Holder for one typed-data field. `schemaString` joins type and name with a space, so type
     * `"string"` and name `"message"` give `"string message"`.
     */
    class TrustProviderTypedData {
        var type: String? = null

        var name: String? = null

        var value: Any? = null

        fun schemaData(): ByteArray {
            return schemaString().toByteArray()
        }

        fun schemaString(): String {
            return "$type $name"
        }
    }

    /**
     * Returns the wallet currently held by the presenter's LiveData, or null when none is set.
     * Callers decide whether null is an error.
     */
    fun getWallet(): WalletTable? {
        return presenter.walletLiveData.value
    }

    /**
     * The address is placed inside double quotes without escaping; a null address is written as
     * the text `null` inside the quotes.
     */
    private fun setAddress(address: String?) {
        val js = "window.ethereum.setAddress(\"$address\");"
        presenter.getApiView()?.callbackJSCode(js)
    }

    private fun logETH(value: Any?) {
    }

    /**
     * RLP-encodes the signature as the list [v, r, s], with leading zero bytes stripped from r and
     * s.
     */
    fun Sign.SignatureData.encode(): ByteArray {
        val sig: MutableList<RlpType> = ArrayList()
        sig.add(RlpString.create(v))
        sig.add(RlpString.create(Bytes.trimLeadingZeroes(r)))
        sig.add(RlpString.create(Bytes.trimLeadingZeroes(s)))
        return RlpEncoder.encode(RlpList(sig))

    }

    /**
     * Entry point called by the WebView on its JavaScript bridge thread rather than the main
     * thread. That is why dialogs are posted with `runOnUiThread` and `signTransaction` switches
     * to the main thread. A malformed message throws `JSONException`, a missing id reads as 0, and
     * an unknown name is ignored without a reply.
     */
    @JavascriptInterface
    fun postMessage(message: String){
        logETH(message)
        val json = JSONObject(message)
        val id: Long = json.optLong("id")
        val obj: JSONObject? = json.optJSONObject("object")
        when (json.optString("name")) {
            "requestAccounts" -> requestAccounts(id)
            "signMessage" -> signMessage(id, obj?.optString("data"))
            "signPersonalMessage" -> signPersonalMessage(id, obj?.optString("data"))
            "signTypedMessage" -> signTypedMessage(id, obj?.optString("data"))
            "signTransaction" -> {
                // `optString` returns `""` for a missing key, so the `"gas"` key is tried whenever
                // `"gasLimit"` is absent or blank.
                var gasLimit = obj?.optString("gasLimit")
                if (gasLimit.isNullOrBlank()){
                    gasLimit = obj?.optString("gas")
                }
                // `value` defaults to `"0"` and `nonce` to `"-1"` when their keys are absent. When
                // `obj` itself is null, every argument is null except the gas limit, which becomes
                // `"0"`.
                signTransaction(
                    id,
                    obj?.optString("to"),
                    obj?.optString("value","0"),
                    obj?.optString("nonce","-1"),
                    gasLimit?:"0",
                    obj?.optString("gasPrice"),
                    obj?.optString("data"),
                )
            }
            "ecRecover" -> {
                val data = obj?.optString("data")
                println(data)
            }
        }
    }

    /**
     * Answers only when the wallet's base chain is ETH. It sets the page's address, then replies
     * with a one-element JSON array holding the account name. With no wallet, `checkNotNull`
     * throws on the bridge thread and no reply is sent.
     */
    fun requestAccounts(id: Long) {
        println("requestAccounts: id=$id")
        val wallet = checkNotNull(getWallet())

        if (wallet.network.baseChainId == BaseChain.ETH.id){
            setAddress(wallet.accountName)
            sendResponse(id,"[\"${wallet.accountName}\"]")
        }else{
            sendError(id, "\"please import wallet.\"")
        }
    }

    /**
     * Shows the raw data for confirmation, then signs it with `signMessageWithPassword`, which
     * hashes the hex-decoded bytes with no prefix. The wallet is read when the user confirms, not
     * when the request arrives.
     */
    fun signMessage(id: Long, data: String?) {
        if (data == null){
             throw IllegalStateException("Required value was null.")
        }
        logETH(data)
        AppUtils.runOnUiThread {
            // Every path out of the dialog replies exactly once per id: a quoted hex signature, a
            // quoted exception message, or `"User cancel"`. The one exception is the
            // watcher-wallet toast, which sends nothing.
            MessageDialogFragment.newInstance(data).also { dialog ->
                dialog.show(presenter.getApiView()?.getPSupportFragmentManager()!!, "signMessage");
                dialog.onConfirm = {
                    val wallet = getWallet()
                    if (wallet != null && wallet.isWatcherWallet()) {
                        ToastHelper.getInstance()
                            .showToast(R.string.transfer_with_watcher_tips)
                    } else {
                        BiometricPasswordHelper.authenticateSafely(presenter.getApiView()?.getPSupportFragmentManager(),object:
                            BiometricPasswordHelper.PasswordListener{
                            override fun password(password: String) {
                                val subject = ReplaySubject.create<String>()
                                Observable.create<String> {
                                    signMessageWithPassword(wallet, password, data, this@ETHScatterJsInterface, it)
                                }.subscribeOn(Schedulers.computation())
                                    .subscribe(subject)
                                subject.subscribe(
                                        { onSignResponse(this@ETHScatterJsInterface, id, it) },
                                        { onSignError(this@ETHScatterJsInterface, id, it) }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
                                    )
                                    .also { addDisposable(it) }
                            }

                            override fun cancel() {

                                sendError(id, "\"User cancel\"")
                            }
                        }, true)
                    }
                }
                dialog.onCancel = { sendError(id, "\"User cancel\"") }
            }
        }
    }

    /**
     * The decoded text is only for display. Signing still uses the original `data`, hex-decoded
     * and prefixed by `signPersonalMessageWithPassword`.
     */
    fun signPersonalMessage(id: Long, data: String?) {
        if (data == null){
            throw IllegalStateException("Required value was null.")
        }
        logETH(data)
        var content: String = data
        // 对内容进行解码处理
        try{
            // Hex data is shown as UTF-8 text. If decoding throws, the raw string is displayed
            // instead.
            content = String(Numeric.hexStringToByteArray(data), Charsets.UTF_8)
        }catch (e:Throwable){
            e.printStackTrace()
        }
        AppUtils.runOnUiThread {
            MessageDialogFragment.newInstance(content).also { dialog ->
                dialog.show(presenter.getApiView()?.getPSupportFragmentManager()!!, "signPersonalMessage");
                dialog.onConfirm = {
                    val wallet = getWallet()
                    if (wallet != null && wallet.isWatcherWallet()) {
                        ToastHelper.getInstance()
                            .showToast(R.string.transfer_with_watcher_tips)
                    } else {
                        BiometricPasswordHelper.authenticateSafely(presenter.getApiView()?.getPSupportFragmentManager(), object:
                            BiometricPasswordHelper.PasswordListener{
                            override fun password(password: String) {
                                val subject = ReplaySubject.create<String>()
                                Observable.create<String> {
                                    signPersonalMessageWithPassword(wallet, password, this@ETHScatterJsInterface, data, it)
                                }.subscribeOn(Schedulers.computation())
                                    .subscribe(subject)
                                subject.subscribe(
                                        { onSignResponse(this@ETHScatterJsInterface, id, it) },
                                        { onSignError(this@ETHScatterJsInterface, id, it) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                                    .also { addDisposable(it) }
                            }

                            override fun cancel() {

                                sendError(id, "\"User cancel\"")
                            }
                        }, true)
                    }
                }
                dialog.onCancel = { sendError(id, "\"User cancel\"") }
            }
        }
    }


     /**
      * `data` is shown verbatim and must be typed-data JSON that `StructuredDataEncoder` accepts.
      * A parse failure there reaches `onSignError` and is returned to the page as an error.
      */
     fun signTypedMessage(id: Long, data: String?) {
         if (data == null){
             throw IllegalStateException("Required value was null.")
         }
        logETH(data)
        AppUtils.runOnUiThread {
            MessageDialogFragment.newInstance(data).also { dialog ->
                dialog.show(presenter.getApiView()?.getPSupportFragmentManager()!!, "signTypedMessage");
                dialog.onConfirm = {
                    val wallet = getWallet()
                    if (wallet != null && wallet.isWatcherWallet()) {
                        ToastHelper.getInstance()
                            .showToast(R.string.transfer_with_watcher_tips)
                    } else {
                        BiometricPasswordHelper.authenticateSafely(presenter.getApiView()?.getPSupportFragmentManager(),object: BiometricPasswordHelper.PasswordListener{
                            override fun password(password: String) {
                                val subject = ReplaySubject.create<String>()
                                Observable.create<String> {
                                    signTypedMessageWithPassword(wallet, password, this@ETHScatterJsInterface, data, it)
                                }
                                    .subscribeOn(Schedulers.computation())
                                    .subscribe(subject)
                                subject.subscribe(
                                        { onSignResponse(this@ETHScatterJsInterface, id, it) },
                                        { onSignError(this@ETHScatterJsInterface, id, it) }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                                    .also { addDisposable(it) }
                            }

                            override fun cancel() {
                                sendError(id, "\"User cancel\"")
                            }

                        },true)
                    }
                }
                dialog.onCancel = { sendError(id, "\"User cancel\"") }
            }
        }
    }

    /**
     * Prepares a transaction entirely off the main thread using blocking RPC and API calls. It
     * reads the network gas price, fetches suggested fees on the ETH network, estimates a missing
     * gas limit and looks up approve token details. It then moves to the main thread, where
     * `onSignTransactionReady` shows the dialogs. Any exception along the way is logged and
     * returned to the page as a quoted error.
     */
    fun signTransaction(
        id: Long,
        recipient: String?,
        value: String?,
        nonce: String?,
        gasLimit: String?,
        gasPrice: String?,
        payload: String?
    ) {
        val observable = Observable.create<Triple<GasTransaction, WalletTable, Pair<String?, String?>>> { observableEmitter: ObservableEmitter<Triple<GasTransaction, WalletTable, Pair<String?, String?>>> ->
            var walletTable = getWallet()
            // Each wallet token runs `queryToken` before the null check; a null wallet skips this
            // and then fails on the next line.
            walletTable?.queryWalletTokens()?.forEach { walletToken ->
                walletToken.queryToken()
            }
            walletTable ?: throw IllegalStateException("Required value was null.")
            val web3j =
                Web3j.build(HttpService(walletTable.network.rpcUrl?.toUrl()))
            // If the RPC call fails, the gas price falls back to `GWEI.weiFactor`, that is
            // 1,000,000,000 wei.
            val networkGwei = try {
                web3j.ethGasPrice().send().gasPrice
            } catch (e: Throwable) {
                e.printStackTrace()
                Convert.Unit.GWEI.weiFactor.toBigInteger()
            }
            // This branch tests `networkId`, while `requestAccounts` tests the base chain id. Only
            // the ETH network receives the fee fields from the API.
            val transaction: GasTransaction = if (walletTable.networkId == Network.ETH.id) {
                // ETH
                val chain = Token.ETH.name
                // An API failure is swallowed, and both fees then fall back to zero.
                val response = try {
                    ApiServiceHolder.apiService.getSuggestedGasFees(chain)
                        .execute()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
                val gasInfo = response?.dataOrNull()
                // The second entry of the returned list supplies the fees. A shorter list, or
                // unparsable numbers, gives zero.
                val maxResp = gasInfo?.list?.getOrNull(1)
                val suggestedMaxFeePerGas =
                    maxResp?.suggestedMaxFeePerGas?.toBigIntegerOrNull() ?: BigInteger.ZERO
                val suggestedMaxPriorityFeePerGas =
                    maxResp?.suggestedMaxPriorityFeePerGas?.toBigIntegerOrNull() ?: BigInteger.ZERO
                // A null or empty recipient becomes `ToAddress.EMPTY`.
                val to = if (TextUtils.isEmpty(recipient)) ToAddress.EMPTY else ToAddress(
                    recipient!!
                )
                val amount = value.parseBigInteger()
                val gasLimitL = gasLimit.decodeLongOrDefault(0)
                val nonceLong = nonce.decodeLongOrDefault(-1)
                // `signAndSendTransaction` later picks the raw transaction form from
                // `transaction.type`. For legacy signing it uses `gasPrice`, which is set here in
                // addition to the fee fields.
                GasTransaction(
                    to,
                    amount,
                    suggestedMaxFeePerGas,
                    suggestedMaxPriorityFeePerGas,
                    gasLimitL,
                    payload
                ).apply { this.gasPrice = networkGwei }
            } else {
                val to = if (TextUtils.isEmpty(recipient)) ToAddress.EMPTY else ToAddress(
                    recipient!!
                )
                val amount = value.parseBigInteger()
                val gasLimitL = gasLimit.decodeLongOrDefault(0)
                val nonceLong = nonce.decodeLongOrDefault(-1)
                GasTransaction(to, amount, networkGwei, gasLimitL, payload)
            }
            // A zero limit, meaning it was not supplied or decoded to the default, is replaced by
            // the node's estimate for a call from the wallet's account.
            if (transaction.gasLimit == 0L) {
                val txCall = Transaction.createEthCallTransaction(
                    walletTable.accountName,
                    transaction.to.toString(),
                    transaction.data
                )
                logETH("from dapp gasLimit=" + transaction.gasLimit)
                val limit = try {
                    val gasUnitBigInteger = web3j
                        .ethEstimateGas(txCall).send()
                        .amountUsed
                    // `BigDecimal(1.2)` holds the double's exact value, slightly below 1.2, and
                    // `toLong` truncates. For example, an estimate of 50,000 becomes 59,999, not
                    // 60,000.
                    BigDecimal(gasUnitBigInteger).multiply(BigDecimal(1.2)).toLong()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Used when estimation throws, for example because the node rejects the call.
                    600000L
                }
                transaction.gasLimit = limit
                logETH("ethEstimateGas gasLimit=" + transaction.gasLimit)
            }
            // Token details are fetched only for approve calls. `transaction.to` is the token
            // contract being approved.
            val approveInfo = if (checkIsApprove(payload)) {
                val tokenSymbol = getApproveSymbol(web3j, transaction.to.toString())
                val tokenDecimals = getApproveDecimals(web3j, transaction.to.toString())
                Pair(tokenSymbol, tokenDecimals)
            } else {
                Pair<String?, String?>(null, null)
            }

            val triple = Triple(transaction, walletTable, approveInfo)
            observableEmitter.onNext(triple)
            observableEmitter.onComplete()
        }

        // Results are observed on the main thread because the next step shows dialogs. The error
        // path both logs and replies to the page.
        observable.subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onSignTransactionReady(this, id, it) },
                { onSignTransactionError(it); sendError(id, JSONObject.quote(it.message.toString())) }, Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
            .also { addDisposable(it) }
    }




    /**
     * Static helpers take the interface instance explicitly and run inside `Observable.create`. An
     * exception they throw therefore goes to the subscriber's error callback rather than crashing
     * the thread.
     */
    companion object {
        /**
         * All three message signers decrypt the first `walletData` entry with the password into a
         * hex private key. A null wallet fails at the `!!`, an empty list fails at `get(0)`, and a
         * wrong password fails in `CryptHelper.decrypt`. Each of these surfaces as a sign error.
         */
        fun signTypedMessageWithPassword(
            wallet: WalletTable?,
            password: String,
            ethScatterJsJsInterface: ETHScatterJsInterface,
            requestParam: String,
            emitter: ObservableEmitter<String>
        ) {
            val credentials = Credentials.create(
                ECKeyPair.create(
                    Numeric.toBigInt(
                        Numeric.cleanHexPrefix(
                            CryptHelper.decrypt(
                                wallet?.walletData?.get(0)?.data!!,
                                password
                            )
                        )
                    )
                )
            )

            // The typed data is hashed by `StructuredDataEncoder`, so `needToHash` is false to
            // avoid hashing a second time.
            val signature = Sign.signMessage(StructuredDataEncoder(requestParam).hashStructuredData(), credentials.ecKeyPair, false)
            val data = ethScatterJsJsInterface.bytesFromSignature(signature)
            emitter.onNext(Numeric.toHexString(data))
            emitter.onComplete()
        }
        fun signPersonalMessageWithPassword(
            wallet: WalletTable?,
            password: String,
            ethScatterJsJsInterface: ETHScatterJsInterface,
            requestParam: String,
            emitter: ObservableEmitter<String>
        ) {
            val credentials = Credentials.create(
                ECKeyPair.create(
                    Numeric.toBigInt(
                        Numeric.cleanHexPrefix(
                            CryptHelper.decrypt(
                                wallet?.walletData?.get(0)?.data!!,
                                password
                            )
                        )
                    )
                )
            )

            // The hex message is decoded, prefixed by `getEthereumMessage`, then hashed and signed
            // by web3j.
            val signature = Sign.signMessage(
                ethScatterJsJsInterface.getEthereumMessage(
                    Numeric.hexStringToByteArray(requestParam)
                ), credentials.ecKeyPair
            )
            val data = ethScatterJsJsInterface.bytesFromSignature(signature)
            emitter.onNext(Numeric.toHexString(data))
            emitter.onComplete()
        }

        fun signMessageWithPassword(
            wallet: WalletTable?,
            password: String,
            requestParam: String,
            ethScatterJsJsInterface: ETHScatterJsInterface,
            q: ObservableEmitter<String>
        ) {
            val credentials = Credentials.create(
                ECKeyPair.create(
                    Numeric.toBigInt(
                        Numeric.cleanHexPrefix(
                            CryptHelper.decrypt(
                                wallet?.walletData?.get(0)?.data!!,
                                password
                            )
                        )
                    )
                )
            )

            // Unlike the personal variant, the decoded bytes are hashed and signed without any
            // prefix.
            val signature = Sign.signMessage(Numeric.hexStringToByteArray(requestParam), credentials.ecKeyPair)
            val data = ethScatterJsJsInterface.bytesFromSignature(signature)
            q.onNext(Numeric.toHexString(data))
            q.onComplete()
        }

        fun onSignError(ethScatterJsJsInterface: ETHScatterJsInterface, id: Long, e: Throwable) {
            e.printStackTrace()
            // `JSONObject.quote` escapes the message into a valid string literal. A null message
            // becomes the text `"null"`.
            ethScatterJsJsInterface.sendError(id, JSONObject.quote(e.message.toString()))
        }

        fun onSignResponse(ethScatterJsJsInterface: ETHScatterJsInterface, id: Long, signature: String) {
            ethScatterJsJsInterface.sendResponse(id, "\"$signature\"")
        }

        /**
         * Reads the wallet again at signing time, decrypts its key, and builds a raw transaction
         * against the wallet's RPC node. It then signs with the chain id and broadcasts, and emits
         * the returned hash. Each network call blocks, so this must run on a background scheduler.
         */
        fun signAndSendTransaction(
            ethScatterJsJsInterface: ETHScatterJsInterface,
            password: String,
            transaction: GasTransaction,
            observableEmitter: ObservableEmitter<String>
        ) {
            val wallet = ethScatterJsJsInterface.getWallet()
            val credentials = Credentials.create(
                ECKeyPair.create(
                    Numeric.toBigInt(
                        Numeric.cleanHexPrefix(
                            CryptHelper.decrypt(
                                wallet?.walletData?.get(0)?.data!!,
                                password
                            )
                        )
                    )
                )
            )

            val walletTable = wallet
            val drpc = walletTable?.network?.rpcUrl

            val web3j = Web3j.build(
                HttpService(drpc?.toUrl())
            )

            // The nonce is the account's pending transaction count, which counts transactions
            // still waiting to be mined. The EIP-1559 form also needs the chain id, so it is
            // fetched here and again for signing.
            val rawTransaction: RawTransaction =
                if (transaction.type == TransactionType.EIP1559) {
                    val maxFeePerGas = transaction.maxFeePerGas
                    val maxPriorityFeePerGas = transaction.maxPriorityFeePerGas
                    RawTransaction.createTransaction(
                        web3j.ethChainId().send().chainId.toLong(),
                        web3j.ethGetTransactionCount(credentials.address, DefaultBlockParameterName.PENDING)
                            .send().transactionCount,
                        BigInteger(transaction.gasLimit.toString()),
                        Numeric.cleanHexPrefix(transaction.to.toString()),
                        BigDecimal(transaction.value.toString()).toBigInteger(),
                        transaction.data,
                        maxPriorityFeePerGas,
                        maxFeePerGas)
                } else {
                    RawTransaction.createTransaction(
                        web3j.ethGetTransactionCount(credentials.address, DefaultBlockParameterName.PENDING)
                            .send().transactionCount,
                        transaction.gasPrice,
                        BigInteger(transaction.gasLimit.toString()),
                        Numeric.cleanHexPrefix(transaction.to.toString()),
                        BigDecimal(transaction.value.toString()).toBigInteger(),
                        transaction.data
                    )
                }

            // The chain id passed here binds the signature to that chain, for both transaction
            // forms.
            val signMessage = TransactionEncoder.signMessage(
                rawTransaction,
                web3j.ethChainId().send().chainId.toLong(),
                credentials
            )

            val transactionResponse = web3j.ethSendRawTransaction(Numeric.toHexString(signMessage)).send()
            // A node-reported error is thrown so it reaches `onSignFailure` and the page receives
            // the node's message.
            if (transactionResponse.hasError()) {
                throw Exception(transactionResponse.error.message)
            }
            val transactionHash = transactionResponse.transactionHash
            observableEmitter.onNext(transactionHash)
            observableEmitter.onComplete()
        }

        /**
         * Runs on the main thread with the prepared triple. It requires a live view for the
         * context and the page URL, and the `!!` throws without one. The warning dialog's callback
         * leads to the same confirm dialog as the plain path.
         */
        fun onSignTransactionReady(ethScatterJsJsInterface: ETHScatterJsInterface, id: Long, response: Triple<GasTransaction, WalletTable, Pair<String?, String?>>) {
            // an approve call: show a warning first, then continue to the confirm dialog
            val tokenSymbol = response.third.first
            val tokenDecimals = response.third.second
            if (!tokenSymbol.isNullOrBlank() && !tokenDecimals.isNullOrBlank()) {
                BlockTipsDialog(
                    ethScatterJsJsInterface.presenter.getApiView()?.getContext()!!,
                    ethScatterJsJsInterface.presenter.getApiView()?.getUrl()!!
                ) {
                    ethScatterJsJsInterface.showConfirmEthSignTransactionDialog(id, response)
                }.show()
            } else {
                ethScatterJsJsInterface.showConfirmEthSignTransactionDialog(id, response)
            }
        }

        /**
         * Only logs; the subscriber in `signTransaction` sends the error reply itself.
         */
        fun onSignTransactionError(e: Throwable) {
            e.printStackTrace()
        }

        /**
         * The hash is wrapped in quotes so the page receives it as a JavaScript string.
         */
        fun onSignSuccess(ethScatterJsJsInterface: ETHScatterJsInterface, id: Long, hash: String) {
            ethScatterJsJsInterface.sendResponse(id, "\"$hash\"")
        }

        /**
         * Same reply format as `onSignError`, used for failures while signing and broadcasting a
         * transaction.
         */
        fun onSignFailure(ethScatterJsJsInterface: ETHScatterJsInterface, id: Long, e: Throwable) {
            e.printStackTrace()
            ethScatterJsJsInterface.sendError(id, JSONObject.quote(e.message.toString()))
        }

}}
