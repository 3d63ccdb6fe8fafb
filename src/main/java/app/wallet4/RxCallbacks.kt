/*
 * Shared RxJava pieces for the wallet screens: consumers that print, log, toast or close a tagged
 * dialog on error, no-op success consumers, and ObservableOnSubscribe or MaybeOnSubscribe sources
 * that read the local databases or call the API. The sources call execute() and DAO methods
 * directly, so they block whichever thread subscribes them. Several error handlers close a
 * DialogManager dialog by tag, and each tag has to match the tag the loading dialog was opened
 * with.
 */
package app.wallet4

import app.util.AppUtils
import com.google.gson.Gson
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.CircleCustomerBean
import com.soldedex.iso.netcore.bean.ClockInConfig
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.api2.ApiServiceHolder
import app.util.dataOrNull
import app.keypair.WalletKeyInfo
import app.wallet.keys.WalletAddressUtil
import com.soldedex.iso.netcore.base.BaseRes
import app.prefs.PreferenceStore
import walletimport.MnemonicMaker
import java.security.SecureRandom

/**
 * No-op success consumers: subscribing with them runs a stream only for its side effects.
 */
val booleanConsumerA = io.reactivex.functions.Consumer<Boolean> { }

val booleanConsumerB = io.reactivex.functions.Consumer<Boolean> {



}

val intConsumerA = io.reactivex.functions.Consumer<Int> {



}

val intConsumerB = io.reactivex.functions.Consumer<Int> {



}

val intConsumerC = io.reactivex.functions.Consumer<Int> {



}



/**
 * errorPrinterA through errorPrinterJ only print the stack trace, and errorHandler below is the
 * same object as errorPrinterA.
 */
val errorPrinterA = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

/**
 * Closes the dialog tagged "types"; the ?. call skips printing when the throwable is null.
 */
val walletTypesErrorHandler = io.reactivex.functions.Consumer<Throwable> {
    DialogManager.getInstance().dismissByTag("types")
    it?.printStackTrace()
}

/**
 * The String input is ignored. It loads the current wallet by nowWalletId, then every wallet on
 * that wallet's network, and returns a Flowable of (wallets, current id) typed as Any. If no row
 * has nowWalletId, targetNetworkId is null, and !! throws a NullPointerException that RxJava turns
 * into onError.
 */
val walletListLoader =
    io.reactivex.functions.Function<String, Any> { data ->
        val id = DBHelper.instance.nowWalletId
        val walletTable = DBHelper.instance.walletDao().getById(id)
        val targetNetworkId = walletTable?.networkId
        val targetList = mutableListOf<WalletTable>()
        DBHelper.instance.db.walletDao()
            .getWalletList(targetNetworkId!!)
            ?.forEach { networkTable ->
                if (networkTable.networkId == targetNetworkId) {
                    targetList.add(networkTable)
                    // Both query calls are made for their effect on the row, because their return
                    // values are not kept here.
                    networkTable.queryWalletTokens()

                    //查询网络
                    networkTable.queryNetwork()
                }
            }

        io.reactivex.Flowable.just(Pair(targetList, id))
    }



val booleanConsumerC = io.reactivex.functions.Consumer<Boolean> { }

val errorPrinterB = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

/** WxPayPresenter's registration payment failed: the network-error toast. */
val networkError = io.reactivex.functions.Consumer<Throwable> {
    it.printStackTrace()
    ToastHelper.instance.showResource(R.string.http_err_network)
}

/** The account payment request failed (WeChatRegisterAction): the "create" loading closes, the network-error toast. */
val weChatRegisterError = io.reactivex.functions.Consumer<Throwable> {
    DialogManager.getInstance().dismissByTag("create")
    it.printStackTrace()
    ToastHelper.instance.showResource(R.string.http_err_network)
}

/** The registration-code page's address (CodeRegisterPresenter; "" when the reply has none). */
val REGISTRATION_MAPPER = io.reactivex.functions.Function<ApiResponse<BaseRes<String>>, String> { it.dataOrNull() ?: "" }

/** WxPayPresenter's price request failed: printed only, the price stays empty. */
val errorHandler = errorPrinterA

/**
 * Tag "test" has to match the loading dialog this handler closes.
 */
val testErrorHandler = io.reactivex.functions.Consumer<Throwable> {
    DialogManager.getInstance().dismissByTag("test")
    it?.printStackTrace()
}

/**
 * Blocking call: a reply with no body or no data becomes onError with a bare Throwable.
 */
val clockInConfigFetcher = io.reactivex.ObservableOnSubscribe<ClockInConfig> { emitter ->
    val body: ClockInConfig? = ApiServiceHolder.apiService.getClockInConfig().execute().quickBody()?.data
    if (body != null) emitter.onNext(body) else emitter.onError(Throwable(""))
    emitter.onComplete()
}

val errorPrinterC = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

val errorPrinterD = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }





/**
 * 128 bits of entropy make a 12-word BIP39 mnemonic (128 bits plus 4 checksum bits = 132 = 12 ×
 * 11), and the words are joined with single spaces.
 */
val mnemonicGenerator = io.reactivex.ObservableOnSubscribe<WalletKeyInfo> { emitter ->

    val mnemonicCode = try {
        org.bitcoinj.wallet.DeterministicSeed(SecureRandom(), 128, "")
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    mnemonicCode?.mnemonicCode?.joinToString(" ")?.let { mnemonic ->

        val keyPair = WalletAddressUtil.sharedInstance.importFromMnemonic(mnemonic, "")
        val keys = WalletKeyInfo(
            keyPair.legacy.address,
            keyPair.legacy.address,
            keyPair.legacy.privateKey,
            mnemonic
        ).apply {
            mnemonicHandler = MnemonicMaker.MnemonicHandler(mnemonic)
        }

        emitter.onNext(keys)
    }
}

/**
 * Reads the current wallet's tokens with the select flag set to true. onEach runs both query
 * chains on every row before the whole list is emitted once.
 */
val walletTokensLoader = io.reactivex.ObservableOnSubscribe<List<WalletTokenTable>> { emitter ->
    val list =
        DBHelper.instance.walletTokenDao().getByWalletIdWithSelect(
            DBHelper.instance.nowWalletId, true
        ).onEach {
            it.queryWallet().queryNetwork().queryRpcUrl()
            it.queryToken().queryNetwork().queryRpcUrl()
        }

    emitter.onNext(list)
    emitter.onComplete()
}

val noopErrorHandler = io.reactivex.functions.Consumer<Throwable> { }

val errorPrinterE = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

/**
 * Toasts the throwable's own message, so the text comes from whatever code raised the error.
 */
val customRpcErrorHandler = io.reactivex.functions.Consumer<Throwable> {
    it.printStackTrace()
    DialogManager.getInstance().dismissByTag("useCustomRpc")
    ToastHelper.instance.show(it.message)
}

val exportErrorHandler = io.reactivex.functions.Consumer<Throwable> { ex ->
    DialogManager.getInstance().dismissByTag("export")
    ToastHelper.getInstance().show(R.string.wallet_delete_fail)
    ex.printStackTrace()
}

/** The user's collected quotations, in their order (optinalSort), for the optional list. */
val optionalTickersLoader = io.reactivex.ObservableOnSubscribe<Any> { emitter ->
    emitter.onNext(ArrayList(com.soldedex.iso.dbcore.DBRecordHelper.getInstance().db.quotationDao().getQuotationCollectList()))
    emitter.onComplete()
}

/** The watchlist stored (ErrorHandlers' save, in its order), then the collected quotations read once (QuotationOptionalPresenter.loadMaybeQuotation). */
val OPTIONAL_MAYBE = io.reactivex.MaybeOnSubscribe<Any> { emitter ->
    io.reactivex.Completable.create(ErrorHandlers.collectionHandler).blockingAwait()
    emitter.onSuccess(ArrayList(com.soldedex.iso.dbcore.DBRecordHelper.getInstance().db.quotationDao().getQuotationCollectList()))
}

/** After the collected list changed, the live ticker subscriptions follow the new list. */
val OPTIONAL_SUCCESS = io.reactivex.functions.Consumer<Any> {
    app.comparator.TickerStompClient.resetSubscriptions()
    app.comparator.TickerStompClient.subscribeTickers("optional")
}

/** The quotation search screen's hot words (an empty list when the request gives none). */
val hotWordsLoader = io.reactivex.ObservableOnSubscribe<List<String>> { emitter ->
    val words = ApiServiceHolder.getApiService().getHotCoins().execute().dataOrNull()
    emitter.onNext(words ?: emptyList())
    emitter.onComplete()
}

/**
 * orEmpty turns a null DAO result into an empty list, so subscribers always get exactly one list.
 */
val eosWalletsLoader = io.reactivex.ObservableOnSubscribe<List<WalletTable>> { emitter ->
    val list = DBHelper.instance.walletDao().getByNetworkId(Token.EOS.networkId)
    emitter.onNext(list.orEmpty())
    emitter.onComplete()
}

/**
 * Closes the "SimpleLogin" dialog and shows the generic network error, whatever the cause.
 */
val simpleLoginErrorHandler = io.reactivex.functions.Consumer<Throwable> {
    DialogManager.getInstance().dismissByTag("SimpleLogin")
    ToastHelper.instance.showResource(R.string.http_err_network)
    it?.printStackTrace()
}

/**
 * Logs under "SimpleTransfer" without a stack trace, and falls back to the generic failure text
 * when the throwable has no message.
 */
val simpleTransferErrorHandler = io.reactivex.functions.Consumer<Throwable> {

    app.util.Logger2.log("SimpleTransfer", it.toString())
    ToastHelper.instance.show(it.message ?: AppUtils.application.getString(R.string.account_txt_fail)
    )
}

val errorPrinterF = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

/**
 * Blocking call: data in the reply is first cached as JSON under "key_user_info" and then emitted;
 * without data the stream just completes with no item.
 */
val circleCustomerFetcher = io.reactivex.ObservableOnSubscribe<CircleCustomerBean> { emitter ->
    ApiServiceHolder.apiService.getCircleCustomerInfo().execute().quickBody()?.data?.let {
        PreferenceStore.put("key_user_info", Gson().toJson(it))
        emitter.onNext(it)
    }
    emitter.onComplete()
}

val errorPrinterG = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

/**
 * The toast is always the generic sign-in error, whatever the cause.
 */
val logonErrorHandler = io.reactivex.functions.Consumer<Throwable> {
    app.util.Logger2.log("logon", it.toString())
    ToastHelper.instance.showResource(R.string.user_txt_sign_err)
}

/**
 * Unchecked casts: the body must be a BaseRes whose data is a List, or a ClassCastException fails
 * the stream.
 */
val apiListMapper = io.reactivex.functions.Function<ApiResponse<*>, List<*>?> { (it.quickBody() as BaseRes<*>?)?.data as List<*>? }

val errorPrinterI = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }

val errorPrinterJ = io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() }
