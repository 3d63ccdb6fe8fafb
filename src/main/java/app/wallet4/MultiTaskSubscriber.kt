/*
 * Gathers numbered RxJava helpers in one class. As an ObservableOnSubscribe it either loads the
 * current wallet's account name (kind 0) or builds per-network token balance totals (any other
 * kind). As a Consumer it runs the error or value handler chosen by kind. The companion object
 * creates one instance for each kind from 0 to 29, and because each instance holds only its kind,
 * the same instance can serve any number of subscriptions. Each source emits exactly one item and
 * then onComplete.
 */
package app.wallet4

import android.text.TextUtils
import android.util.Log
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.SystemBean
import java.math.BigDecimal

// One shared instance per callback; kind selects which body runs
class MultiTaskSubscriber(val kind: Int) : io.reactivex.ObservableOnSubscribe<Any>, io.reactivex.functions.Consumer<Any> {
    /**
     * Both branches query the database synchronously on whatever thread subscribes; an exception
     * thrown here is turned into onError by Observable.create.
     */
    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any>) {
        when (kind) {
            0 -> {
                val companion = DBHelper.Companion
                // Looks up the wallet whose id is DBHelper's current wallet id; when no row
                // matches, an empty account name is emitted rather than null.
                val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
                val accountName = table?.accountName ?: ""
                emitter.onNext(accountName)
                emitter.onComplete()
            }
            else -> {
                val datas = mutableListOf<SystemBean>()
                // When the merged-USDT preference is set (default false), the USDT network is
                // dropped as well; MEETONE and BOS are excluded in both cases.
                val isMergedUsdt: Boolean = app.prefs.PreferenceStore.get("usdt_has_merged_status", false)
                DBHelper.getInstance().db.networkDao().getAll()
                        .filter {
                            return@filter if (isMergedUsdt) it.id != Network.USDT.id && it.id != Network.MEETONE.id && it.id != Network.BOS.id
                            else it.id != Network.MEETONE.id && it.id != Network.BOS.id
                        }
                        .forEach {
                            // Each kept network gets one SystemBean carrying the token that
                            // Token.getByNetworkId returns for this network id and Token.EOS.
                            val token = Token.getByNetworkId(it.id, Token.EOS)
                            val bean = with(SystemBean()) {
                                // Sums that token's balance over every wallet of the network,
                                // starting from 0 and skipping wallets with no token row or an
                                // empty balance; for example, balances "1.5", "" and "2" give
                                // "3.5". A non-numeric balance makes BigDecimal throw, which ends
                                // the stream with an error.
                                val balance = it.queryWallets().fold(BigDecimal("0")) { result, table ->
                                    return@fold with(DBHelper.instance.walletTokenDao().getByWalletIdAndTokenId(table.id, token.id) ?: null) {
                                        val b = this?.balance ?: ""
                                        if (TextUtils.isEmpty(b)) {
                                            result
                                        } else {
                                            return@with result.add(BigDecimal(this?.balance ?: ""))
                                        }
                                    }
                                }
                                // BigDecimal.toString keeps the larger scale of the inputs, so
                                // "1.50" plus "2" is stored as "3.50".
                                this.balance = balance.toString()
                                this.networkTable = it
                                this.tokenTable = token
                                return@with this
                            }

                            datas.add(bean)
                        }
                // The whole list is emitted as a single item, which is empty when every network is
                // filtered out or none exist.
                emitter.onNext(datas)
                emitter.onComplete()
            }
        }
    }

    /**
     * Kinds without a case (0, 20 and 29) reach the else branch, which casts t to Throwable; t
     * must match the type its kind's branch casts to, or a ClassCastException is thrown.
     */
    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                val e: Throwable = t as Throwable
            }
            2 -> {
                val b: Boolean = t as Boolean
            }

            3 -> {
                val e = t as Throwable
                e?.printStackTrace()
                // Closes the dialog tagged useCustomRpc, then toasts the raw exception message,
                // which can be null for exceptions created without one.
                DialogManager.getInstance().dismissByTag("useCustomRpc")
                ToastHelper.getInstance().showToast(e?.message)
            }
            4 -> {
                val e = t as Throwable
                // Kinds 4, 5 and 6 share one body: they close the dialog tagged export, show the
                // export-failure string and print the stack trace.
                DialogManager.getInstance().dismissByTag("export")
                run { ToastHelper.getInstance().show(R.string.export_fail); e.printStackTrace() }
            }

            5 -> {
                val e = t as Throwable
                DialogManager.getInstance().dismissByTag("export")
                run { ToastHelper.getInstance().show(R.string.export_fail); e.printStackTrace() }
            }
            6 -> {
                val e = t as Throwable
                DialogManager.getInstance().dismissByTag("export")
                run { ToastHelper.getInstance().show(R.string.export_fail); e.printStackTrace() }
            }
            7->{
                val e = t as Throwable
                e?.printStackTrace()
            }
            8->{
                val e = t as Throwable
                e?.printStackTrace()
                DialogManager.getInstance().dismissByTag("SimpleLogin")
                // Shows the exception's message, and falls back to the network-error resource
                // string when that message is null.
                ToastHelper.getInstance().showToast(e?.message ?: androidx.camera.core.impl.getStringResource(R.string.http_err_network,
                        "app.getString(R.string.http_err_network)"))
            }

            9->{
                // Kinds 9 and 10 both close the dialog tagged test and print the trace; kind 9
                // also writes a debug line under the applog tag.
                val e = t as Throwable?
                DialogManager.getInstance().dismissByTag("test")
                e?.printStackTrace()
                Log.d("applog","noticeDatail:加载失败")
            }
            10->{
                val e = t as Throwable?
                DialogManager.getInstance().dismissByTag("test")
                e?.printStackTrace()
            }
            11->{
                val e = t as Throwable
                e?.printStackTrace()
            }
            12->{
                val b: Boolean = t as Boolean

            }
            13->{
                val e = t as Throwable
                e?.printStackTrace()

            }
            14->{
                val e = t as Throwable
                e?.printStackTrace()

            }
            15->{
                val e = t as Throwable
                e?.printStackTrace()

            }
            16->{
                // Closes the dialog tagged code_loading and always shows the send-failure string,
                // never the error's own message.
                val e = t as Throwable?
                DialogManager.getInstance().dismissByTag("code_loading")
                e?.printStackTrace()
                ToastHelper.getInstance().showToast(R.string.user_txt_send_fail)
            }

            17-> {
                // Logs the error's toString under the test tag through Logger2 instead of printing
                // a stack trace, then shows the signing-error string.
                app.util.Logger2.log("test", (t as Throwable).toString())
                ToastHelper.getInstance().showToast(R.string.user_txt_sign_err)
            }
            18->{
                val x:Boolean = t as Boolean
            }
            19->{
                val e = t as Throwable
                e?.printStackTrace()
            }
            21->{
                // Kind 21 is the only branch that expects a String, and it toasts that string
                // unchanged.
                val a = t as String
                ToastHelper.getInstance().showToast(a)
            }
            22->{
                val e1  = t as Throwable
            }
            23->{
                val e1 = t as Throwable
            }
            24->{
                // Kinds 24 and 25 only close the dialog tagged dappLoading and do nothing with the
                // error itself.
                val throwable = t as Throwable
                DialogManager.getInstance().dismissByTag("dappLoading")
            }
            25->{
                val throwable = t as Throwable
                DialogManager.getInstance().dismissByTag("dappLoading")
            }

            26->{
                val e = t as Throwable
                e?.printStackTrace()

            }
            27->{
                val e = t as Throwable
                e?.printStackTrace()

            }
            28->{
                val e = t as Throwable
            }
            else-> {
                val e = t as Throwable

            }


        }

    }


    /**
     * Each instance's behaviour follows only from the kind number passed here, as matched in the
     * when branches of subscribe and accept; any instance with a kind other than 0 used as a
     * source produces the network balance list.
     */
    companion object {
        @JvmField
        val ACCOUNT_NAME_LOADER: MultiTaskSubscriber = MultiTaskSubscriber(0)
        @JvmField
        val BOOLEAN_IGNORER: MultiTaskSubscriber = MultiTaskSubscriber(1)
        @JvmField
        val RPC_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(2)
        @JvmField
        val EXPORT_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(3)
        @JvmField
        val EXPORT_ERROR_HANDLER_B: MultiTaskSubscriber = MultiTaskSubscriber(4)
        @JvmField
        val EXPORT_ERROR_HANDLER_C: MultiTaskSubscriber = MultiTaskSubscriber(5)
        @JvmField
        val STACK_TRACE_PRINTER: MultiTaskSubscriber = MultiTaskSubscriber(6)
        @JvmField
        val LOGIN_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(7)
        @JvmField
        val NOTICE_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(8)
        @JvmField
        val TEST_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(9)
        @JvmField
        val STACK_TRACE_PRINTER_B: MultiTaskSubscriber = MultiTaskSubscriber(10)
        @JvmField
        val STACK_TRACE_PRINTER_C: MultiTaskSubscriber = MultiTaskSubscriber(11)
        @JvmField
        val BOOLEAN_IGNORER_B: MultiTaskSubscriber = MultiTaskSubscriber(12)
        @JvmField
        val STACK_TRACE_PRINTER_D: MultiTaskSubscriber = MultiTaskSubscriber(13)
        @JvmField
        val STACK_TRACE_PRINTER_E: MultiTaskSubscriber = MultiTaskSubscriber(14)
        @JvmField
        val STACK_TRACE_PRINTER_F: MultiTaskSubscriber = MultiTaskSubscriber(15)
        @JvmField
        val CODE_LOADING_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(16)
        @JvmField
        val SIGN_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(17)
        @JvmField
        val BOOLEAN_IGNORER_C: MultiTaskSubscriber = MultiTaskSubscriber(18)
        @JvmField
        val STACK_TRACE_PRINTER_G: MultiTaskSubscriber = MultiTaskSubscriber(19)
        @JvmField
        val TOAST_MESSAGE_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(20)
        @JvmField
        val BTC_ORDER_ERROR_HANDLER: MultiTaskSubscriber = MultiTaskSubscriber(21)
        @JvmField
        val BTC_ORDER_ERROR_HANDLER_B: MultiTaskSubscriber =
            MultiTaskSubscriber(22)
        @JvmField
        val DAPP_LOADING_ERROR_HANDLER: MultiTaskSubscriber =
            MultiTaskSubscriber(23)
        @JvmField
        val DAPP_LOADING_ERROR_HANDLER_B: MultiTaskSubscriber =
            MultiTaskSubscriber(24)

        @JvmField
        val MEMORY_BOX_DATA_ERROR_HANDLER: MultiTaskSubscriber =
                MultiTaskSubscriber(25)
        @JvmField
        val MEMORY_BOX_MANAGE_ERROR_HANDLER: MultiTaskSubscriber =
                MultiTaskSubscriber(26)

        @JvmField
        val TRANSFER_DETAILS_ERROR_HANDLER: MultiTaskSubscriber =
                MultiTaskSubscriber(27)
        @JvmField
        val TRANSFER_DETAILS_ERROR_HANDLER_B: MultiTaskSubscriber =
                MultiTaskSubscriber(28)
        @JvmField
        val TRANSFER_DETAILS_DEFAULT_HANDLER: MultiTaskSubscriber =
                MultiTaskSubscriber(29)
    }

}
