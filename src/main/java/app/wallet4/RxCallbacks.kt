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
import app.keypair.WalletKeyInfo
import app.wallet.keys.WalletAddressUtil
import app.net.responseData
import app.prefs.PreferenceStore
import app.mnemonic.MnemonicMaker
import java.security.SecureRandom

val booleanConsumerA = xa.c_2<Boolean> { }

val booleanConsumerB = xa.c_2<Boolean> {



}

val intConsumerA = xa.c_2<Int> {



}

val intConsumerB = xa.c_2<Int> {



}

val intConsumerC = xa.c_2<Int> {



}



val errorPrinterA = xa.c_2<Throwable> { it.printStackTrace() }

val walletTypesErrorHandler = xa.c_2<Throwable> {
    DialogManager.instance.dismissByTag("types")
    it?.printStackTrace()
}

/**
 * Emits the wallets on the current wallet's network, paired with the current wallet id.
 */
val walletListLoader =
    xa.d<String, Any> { data ->
        val id = DBHelper.instance.nowWalletId
        val walletTable = androidx.appcompat.widget.b_2.a(DBHelper.Companion, id)
        val targetNetworkId = walletTable?.networkId
        val targetList = mutableListOf<WalletTable>()
        // The `!!` throws when no wallet row exists for the current id.
        DBHelper.instance.db.walletDao()
            .getWalletList(targetNetworkId!!)
            .forEach { networkTable ->
                if (networkTable.networkId == targetNetworkId) {
                    targetList.add(networkTable)
                    networkTable.queryWalletTokens()

                    //查询网络
                    networkTable.queryNetwork()
                }
            }

        sa.g_2.just(Pair(targetList, id))
    }



val booleanConsumerC = xa.c_2<Boolean> { }

val errorPrinterB = xa.c_2<Throwable> { it.printStackTrace() }

val testErrorHandler = xa.c_2<Throwable> {
    DialogManager.instance.dismissByTag("test")
    it?.printStackTrace()
}

/**
 * A null body becomes an error with an empty message instead of a value.
 */
val clockInConfigFetcher = sa.r_2<ClockInConfig> { emitter ->
    val body: ClockInConfig? = ApiServiceHolder.apiService.clockInConfigCall.d().responseData()
    if (body != null) emitter.onNext(body) else emitter.onError(Throwable(""))
    emitter.onComplete()
}

val errorPrinterC = xa.c_2<Throwable> { it.printStackTrace() }

val errorPrinterD = xa.c_2<Throwable> { it.printStackTrace() }





/**
 * If building the mnemonic throws, the failure is only printed and the emitter receives neither a
 * value nor an error.
 */
val mnemonicGenerator = sa.r_2<WalletKeyInfo> { emitter ->

    val mnemonicCode = try {
        org.bitcoinj.wallet.f_2(SecureRandom(), "")
    } catch (e: Throwable) {
        e.printStackTrace()
        null
    }

    // The words are joined with single spaces, and both address fields take the legacy address.
    mnemonicCode?.b?.joinToString(" ")?.let { mnemonic ->

        val keyPair = WalletAddressUtil.sharedInstance.createKeysFromMnemonic(mnemonic, "")
        val keys = WalletKeyInfo(
            keyPair.legacyAddress.address,
            keyPair.legacyAddress.address,
            keyPair.legacyAddress.privateKey,
            mnemonic
        ).apply {
            mnemonicHandler = MnemonicMaker.MnemonicHandler(mnemonic)
        }

        emitter.onNext(keys)
    }
}

/**
 * Each token row has its wallet and its token loaded, each with network and RPC URL, before the
 * list is emitted.
 */
val walletTokensLoader = sa.r_2<List<WalletTokenTable>> { emitter ->
    val list =
        androidx.exifinterface.media.a_2.b(DBHelper.Companion).getByWalletIdWithSelect(
            DBHelper.instance.nowWalletId, true
        ).onEach {
            it.queryWallet().queryNetwork().queryRpcUrl()
            it.queryToken().queryNetwork().queryRpcUrl()
        }

    emitter.onNext(list)
    emitter.onComplete()
}

val noopErrorHandler = xa.c_2<Throwable> { }

val errorPrinterE = xa.c_2<Throwable> { it.printStackTrace() }

/**
 * Prints the error, closes the "useCustomRpc" dialog and shows the throwable's own message.
 */
val customRpcErrorHandler = xa.c_2<Throwable> {
    it.printStackTrace()
    DialogManager.instance.dismissByTag("useCustomRpc")
    ToastHelper.instance.show(it.message)
}

val exportErrorHandler = xa.c_2<Throwable> { ex ->
    DialogManager.instance.dismissByTag("export")
    androidx.constraintlayout.core.state.g_2.i(ToastHelper.Companion, R.string.wallet_delete_fail, null, 0, 14, ex)
}

val eosWalletsLoader = sa.r_2<List<WalletTable>> { emitter ->
    val list = androidx.constraintlayout.core.state.f_2.b(DBHelper.Companion).getByNetworkId(Token.EOS.networkId)
    emitter.onNext(list)
    emitter.onComplete()
}

val simpleLoginErrorHandler = xa.c_2<Throwable> {
    DialogManager.instance.dismissByTag("SimpleLogin")
    ToastHelper.instance.showResource(R.string.http_err_network)
    it?.printStackTrace()
}

/**
 * Falls back to the generic failure text when the throwable has no message.
 */
val simpleTransferErrorHandler = xa.c_2<Throwable> {

    androidx.appcompat.widget.c_2.l("SimpleTransfer", it)
    ToastHelper.instance.show(it.message ?: AppUtils.application.getString(R.string.account_txt_fail)
    )
}

val errorPrinterF = xa.c_2<Throwable> { it.printStackTrace() }

/**
 * Stores the data as JSON under "key_user_info" before emitting it; with no data, the stream
 * completes without a value.
 */
val circleCustomerFetcher = sa.r_2<CircleCustomerBean> { emitter ->
    ApiServiceHolder.apiService.circleCustomerCall.d().quickBody()?.data?.let {
        PreferenceStore.put("key_user_info", Gson().toJson(it))
        emitter.onNext(it)
    }
    emitter.onComplete()
}

val errorPrinterG = xa.c_2<Throwable> { it.printStackTrace() }

val logonErrorHandler = xa.c_2<Throwable> {
    androidx.appcompat.widget.c_2.l("logon", it)
    ToastHelper.instance.showResource(R.string.user_txt_sign_err)
}

val apiListMapper = xa.d<ApiResponse<*>, List<*>?> { it.responseData() }

val errorPrinterI = xa.c_2<Throwable> { it.printStackTrace() }

val errorPrinterJ = xa.c_2<Throwable> { it.printStackTrace() }
