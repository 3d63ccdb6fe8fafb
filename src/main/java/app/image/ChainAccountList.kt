/*
 * Uses one class, picked by the integer kind it was built with, as an RxJava error or result
 * handler, a response mapper and a data source. As a Consumer it prints stack traces, closes
 * tagged dialogs or shows toasts. As a Function it unwraps API responses into a string, a help
 * link or a list. As a Flowable source it loads the current wallet. As an Observable source it
 * reads account states, collected quotes or a remote list. The kind is the only state, so one
 * instance may serve several streams.
 */
package app.image

import android.util.Log
import app.util.dataOrNull
import app.api2.ApiServiceHolder
import app.dialog2.DialogManager
import app.dialog3.ConfirmCheckDialog
import app.dialog3.ToastHelper
import app.util.GsonUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.HelpLinkBean
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

/**
 * Kind 9, 12 and 25 values are not Throwables. Any kind without its own branch reaches the else
 * case of accept, which casts to Throwable, so other value types throw ClassCastException there.
 */
class ChainAccountList(val kind: Int) :
    Consumer<Any?>, io.reactivex.FlowableOnSubscribe<Any?>,
    ConfirmCheckDialog.CheckDialogCallback, io.reactivex.functions.Function<Any?, Any?>, ObservableOnSubscribe<Any?> {

    /**
     * Kinds 6, 7, 11 and 22 cast to a nullable Throwable and so accept null. Every other Throwable
     * branch throws on null.
     */
    override fun accept(value: Any?) {
        when (kind) {
            0  -> (value as Throwable).printStackTrace()
            3  -> {
                val r = value as ApiResponse<*>
                // The response's data is cast to String and logged; null data logs an empty
                // message.
                Log.d("VelleRa", (r as ApiResponse<BaseRes<Any?>>).dataOrNull() as String? ?: "")
            }
            4  -> { value as Throwable; value.printStackTrace()
                ToastHelper.Companion.getInstance().show(R.string.dialog_share_fail) }
            // Kind 6 closes the dialog tagged "test" before printing, while kind 7 prints first;
            // both then show their failure toast.
            6  -> {
                value as Throwable?
                DialogManager.getInstance().dismissByTag("test")
                value?.printStackTrace()
                ToastHelper.Companion.getInstance().show(R.string.user_txt_send_fail)
            }
            7  -> {
                value as Throwable?
                value?.printStackTrace()
                DialogManager.getInstance().dismissByTag("test")
                ToastHelper.Companion.getInstance().show(R.string.bind_fail)
            }
            9  -> value as Boolean?
            10 -> { value as Throwable
                value.printStackTrace() }
            // The throwable is not printed here; only the "create" dialog is closed and an INFO
            // toast shown.
            11 -> { value as Throwable?; DialogManager.getInstance().dismissByTag("create")
                ToastHelper.Companion.getInstance().show(R.string.net_error, ToastHelper.ToastType.INFO) }
            12 -> value as Boolean?
            13 -> (value as Throwable).printStackTrace()
            15 -> (value as Throwable).printStackTrace()
            16 -> (value as Throwable).printStackTrace()
            20 -> (value as Throwable).printStackTrace()
            21 -> (value as Throwable).printStackTrace()
            22 -> (value as Throwable?)?.printStackTrace()
            23 -> (value as Throwable).printStackTrace()
            25 -> value as Int?
            26 -> (value as Throwable).printStackTrace()
            28 -> (value as Throwable).printStackTrace()
            else -> (value as Throwable).printStackTrace()
        }
    }

    /**
     * Kind 8 needs non-null String data: null throws NullPointerException and another type throws
     * ClassCastException. Kind 18 never returns null: missing data becomes HelpLinkBean("", "").
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            8  -> (value as ApiResponse<BaseRes<Any?>>).dataOrNull()!! as String
            18 -> ((value as ApiResponse<BaseRes<Any?>>).dataOrNull() as HelpLinkBean?) ?: HelpLinkBean("", "")
            else -> {
                // Other kinds return the body's data as a list, or an empty list when either the
                // body or its data is null.
                val body = (value as ApiResponse<*>).quickBody() as BaseRes<*>?
                if (body != null) body.data as List<*>? ?: emptyList<Any?>()
                else emptyList<Any?>()
            }
        }
    }

    /**
     * Ignores kind. If the stored nowWalletId finds no wallet, the first wallet from getAll
     * becomes current and its id is written back, so later lookups hit directly. With no wallets
     * at all, checkNotNull throws IllegalStateException before anything is emitted.
     */
    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any?>) {
        val companion = DBHelper.Companion
        var xWallet = companion.getInstance().db.walletDao().getById(companion.getInstance().nowWalletId)
        if (xWallet == null) {
            val all = companion.getInstance().db.walletDao().getAll()
            if (all.isNotEmpty()) {
                companion.getInstance().nowWalletId = all[0].id
                xWallet = all[0]
            }
        }
        if (xWallet != null) {
            // The network and base-chain query results are not kept here.
            val xNetwork = xWallet.queryNetwork()
            xNetwork?.queryBaseChain()
        }
        emitter.onNext(checkNotNull(xWallet))
        emitter.onComplete()
    }

    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        when (kind) {
            14 -> {
                val dao = DBRecordHelper.Companion.getInstance().db.accountDao()
                val accounts = dao.getDataList()
                for (account in accounts) {
                    account.account_name
                    val xWallet = DBHelper.getInstance().db.walletDao()
                        .getByAccountName(account.account_name, account.networkId)
                    // State is 1 only when a wallet matches the account's name and network and
                    // holds wallet data whose address equals the account's public_key, otherwise
                    // 0. Each state is saved before the updated list is emitted.
                    val xWalletData = xWallet?.queryWalletData()?.firstOrNull { it.address == account.public_key }
                    account.state = if (xWallet != null && xWalletData != null) 1 else 0
                    DBRecordHelper.Companion.getInstance().db.accountDao().updateAccount(
                        account.id,
                        account.state,
                    )
                }
                emitter.onNext(accounts)
                emitter.onComplete()
            }
            24 -> {
                val list = mutableListOf<TickerBean>()
                val quotes = DBRecordHelper.Companion.getInstance().db.quotationDao()
                    .getQuotationCollectList(true)
                // Parses each quote's exChangesStr JSON into its exchangeMarketList in place, then
                // emits the quotes in a new list.
                var index = 0
                while (index < quotes.size) {
                    val q = quotes[index]
                    q.exchangeMarketList = GsonUtils.parseList(q.exChangesStr, ExchangeBean::class.java)
                    index++
                }
                list.addAll(quotes)
                emitter.onNext(list)
                emitter.onComplete()
            }
            else -> {
                // (doubtful: the list request is named nowhere; the hot-coin list is the one no-argument list the app reads so)
                val response = ApiServiceHolder.getApiService().getHotCoins().execute()
                // onComplete follows even when data is null, so a missing list completes the
                // stream without any item.
                val data = response.dataOrNull() as List<*>?
                if (data != null) emitter.onNext(data)
                emitter.onComplete()
            }
        }
    }

    override fun onCheckedChanged(value: Boolean) {}

    /**
     * Preset instances for kinds 0 to 29, shared by all callers.
     */
    companion object {
        val VARIANT_0  = ChainAccountList(0)
        val VARIANT_1  = ChainAccountList(1)
        val VARIANT_2  = ChainAccountList(2)
        val VARIANT_3  = ChainAccountList(3)
        val VARIANT_4  = ChainAccountList(4)
        val VARIANT_5  = ChainAccountList(5)
        val VARIANT_6  = ChainAccountList(6)
        val VARIANT_7  = ChainAccountList(7)
        val VARIANT_8  = ChainAccountList(8)
        val VARIANT_9  = ChainAccountList(9)
        val VARIANT_10 = ChainAccountList(10)
        val VARIANT_11 = ChainAccountList(11)
        val VARIANT_12 = ChainAccountList(12)
        val VARIANT_13 = ChainAccountList(13)
        val VARIANT_14 = ChainAccountList(14)
        val VARIANT_15 = ChainAccountList(15)
        val VARIANT_16 = ChainAccountList(16)
        val VARIANT_17 = ChainAccountList(17)
        val VARIANT_18 = ChainAccountList(18)
        val VARIANT_19 = ChainAccountList(19)
        val VARIANT_20 = ChainAccountList(20)
        val VARIANT_21 = ChainAccountList(21)
        val VARIANT_22 = ChainAccountList(22)
        val VARIANT_23 = ChainAccountList(23)
        val VARIANT_24 = ChainAccountList(24)
        val VARIANT_25 = ChainAccountList(25)
        val VARIANT_26 = ChainAccountList(26)
        val VARIANT_27 = ChainAccountList(27)
        val VARIANT_28 = ChainAccountList(28)
        val VARIANT_29 = ChainAccountList(29)
    }
}
