/*
 * Bundles many small Rx callbacks into one class whose integer kind, fixed at construction, picks
 * the behaviour inside each callback. As an error consumer it prints, toasts, logs or dismisses a
 * tagged dialog depending on kind. As an Observable source it reads or clears search records,
 * reads recent quotations, or fetches KYC info by default. The Completable and Flowable sources
 * and the click handler ignore kind entirely. The checkbox callbacks store an inverted preference
 * except for kinds 22 and 23.
 */
package app.wallet4

import androidx.lifecycle.LiveData
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.KycInfo
import app.dialog3.ToastHelper
import app.dialog3.ConfirmCheckDialog
import app.dialog3.CheckDialog
import app.dialog2.DialogManager
import app.api2.ApiServiceHolder
import app.util.dataOrNull
import app.prefs.PreferenceStore
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer

/**
 * 多行为聚合处理器。
 *
 * 每个实例以 [kind] 值标识其作为何种行为，
 * 并在各回调内按 kind 分派至对应的业务代码。
 */
class MultiActionHandler(private val kind: Int) : Consumer<Any>, ObservableOnSubscribe<Any>, CompletableOnSubscribe, FlowableOnSubscribe<Any>, ConfirmCheckDialog.CheckDialogCallback, CheckDialog.Callback {
    /**
     * Shared singletons; each field's number is the kind that selects its branch in every when
     * below, so reusing a number reuses that behaviour.
     */
    companion object {
        // region 共享实例，按 kind 区分行为。
        @JvmField val stackPrinterOne = MultiActionHandler(0)
        @JvmField val stackPrinterTwo = MultiActionHandler(1)
        @JvmField val stackPrinterThree = MultiActionHandler(2)
        @JvmField val importFailHandler = MultiActionHandler(3)
        @JvmField val searchRecordsLoader = MultiActionHandler(4)
        @JvmField val searchRecordsClearer = MultiActionHandler(5)
        @JvmField val stackPrinterFour = MultiActionHandler(6)
        @JvmField val stackPrinterFive = MultiActionHandler(7)
        @JvmField val checkInFailHandler = MultiActionHandler(8)
        @JvmField val stackPrinterSix = MultiActionHandler(9)
        @JvmField val stackPrinterSeven = MultiActionHandler(10)
        @JvmField val stackPrinterEight = MultiActionHandler(11)
        @JvmField val quotationRecentLoader = MultiActionHandler(12)
        @JvmField val kycInfoFetcher = MultiActionHandler(13)
        @JvmField val ignoredErrorHandler = MultiActionHandler(14)
        @JvmField val customRpcErrorHandler = MultiActionHandler(15)
        @JvmField val stackPrinterNine = MultiActionHandler(16)
        @JvmField val stackPrinterTen = MultiActionHandler(17)
        @JvmField val authorizeFailHandler = MultiActionHandler(18)
        @JvmField val stackPrinterEleven = MultiActionHandler(19)
        @JvmField val defaultErrorHandler = MultiActionHandler(20)
        @JvmField val uploadImageErrorHandler = MultiActionHandler(21)
        @JvmField val boxAlertSkipperA = MultiActionHandler(22) // 与 23 同类。
        @JvmField val boxAlertSkipperB = MultiActionHandler(23) // 与 22 同类。
        @JvmField val stackPrinterTwelve = MultiActionHandler(24)
        @JvmField val stackPrinterThirteen = MultiActionHandler(25)
        @JvmField val stackPrinterFourteen = MultiActionHandler(26)
        @JvmField val stackPrinterFifteen = MultiActionHandler(27)
        @JvmField val stackPrinterSixteen = MultiActionHandler(28)
        @JvmField val stackPrinterSeventeen = MultiActionHandler(29)
        // endregion
    }

    // 错误回调分派。
    override fun accept(t: Any?) {
        // These kinds do exactly what the else branch does; t must be a Throwable or the cast
        // throws.
        when (kind) {
            0, 1, 2, 6, 7, 9, 10, 11, 16, 17, 19, 24, 25 -> {
                (t as Throwable).printStackTrace()
            }
            // Dismisses the dialog tagged "import" before toasting the failure; a null t only
            // skips the stack trace.
            3 -> {
                val error = t as Throwable?
                DialogManager.getInstance().dismissByTag("import")
                run { ToastHelper.getInstance().show(R.string.import_fail_please_try_again); error?.printStackTrace() }
            }
            8 -> {
                val error = t as Throwable?
                run { ToastHelper.getInstance().show(R.string.community_check_in_fail); error?.printStackTrace() }
            }
            // Only casts t, so the error is swallowed with no output.
            14 -> {
                // 忽略该错误。
                t as Throwable?
            }
            // Prints, dismisses the "useCustomRpc" dialog, then toasts the raw exception message.
            15 -> {
                val error = t as Throwable
                error.printStackTrace()
                DialogManager.getInstance().dismissByTag("useCustomRpc")
                ToastHelper.getInstance().showToast(error.message)
            }
            // Logs the error and toasts its message, falling back to the account_auth_fail string
            // resource when the message is null.
            18 -> {
                val error = t as Throwable
                app.util.Logger2.log("SimpleAuthorize", error.toString())
                ToastHelper.getInstance().showToast(
                    error.message ?: androidx.camera.core.impl.getStringResource(
                        R.string.account_auth_fail,
                        "app.getString(R.string.account_auth_fail)"
                    )
                )
            }
            // Dismisses the "upload_img" dialog without any toast.
            21 -> {
                val error = t as Throwable?
                DialogManager.getInstance().dismissByTag("upload_img")
                error?.printStackTrace()
            }
            else -> {
                (t as Throwable).printStackTrace()
            }
        }
    }

    // 数据源回调分派。
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Each branch emits one value and completes, so subscribers see a single item per
        // subscription.
        when (kind) {
            4 -> {
                // Emits the LiveData object itself rather than its contents, queried with
                // arguments 0 and 20.
                val liveData: LiveData<MutableList<DappSearchRecordTable>> = DBRecordHelper.getInstance().db.dappSearchRecordDao().getLiveDataRecords(0, 20)
                emitter.onNext(liveData)
                emitter.onComplete()
            }
            5 -> {
                // Emits the Int that deleteAll returns.
                val result: Int = DBRecordHelper.getInstance().db.dappSearchRecordDao().deleteAll()
                emitter.onNext(result)
                emitter.onComplete()
            }
            12 -> {
                val result: List<TickerBean> = DBRecordHelper.getInstance().db.quotationDao().getQuotationRecentlyList()
                emitter.onNext(result)
                emitter.onComplete()
            }
            else -> {
                // 同步查询 Kyc 信息。
                val response = ApiServiceHolder.getApiService().getKycInfo().execute()
                // Every kind other than 4, 5 and 12 ends up here, and execute blocks the
                // subscribing thread until the request returns.
                val body = response.dataOrNull() as KycInfo?
                if (body != null) {
                    emitter.onNext(body)
                } else {
                    emitter.onError(Throwable(""))
                }
                emitter.onComplete()
            }
        }
    }

    // 清空报价记录。
    override fun subscribe(emitter: CompletableEmitter) {
        // Runs for every kind: deletes the recent quotation list and completes.
        DBRecordHelper.getInstance().db.quotationDao().deleteQuotationRecentlyList()
        emitter.onComplete()
    }

    // 跳到资源下单页。
    fun onClick() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/res/order").navigation()
    }

    // 加载钱包的网络与 RPC 地址后下发。
    override fun subscribe(emitter: FlowableEmitter<Any>) {
        // Looks up the current wallet by nowWalletId and loads its network and RPC URL before
        // emitting it.
        val wallet: WalletTable? = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
        wallet?.queryNetwork()
        wallet?.network?.queryRpcUrl()
        // When no wallet is found nothing is emitted and the Flowable simply completes.
        run { wallet?.let(emitter::onNext); emitter.onComplete() }
    }

    // CheckDialog's box is the same "don't remind again" switch.
    override fun onResult(checked: Boolean) = onCheckedChanged(checked)

    override fun onCheckedChanged(isChecked: Boolean) {
        when (kind) {
            // Kinds 22 and 23 discard the change, leaving the preference untouched.
            22, 23 -> return
        }
        // 保存开关状态（取反）。
        PreferenceStore.put("box_new_use_alert", !isChecked)
    }
}
