/*
 * ActionDispatcher is one object that implements several callback interfaces: a dialog check
 * callback, RxJava Observable and Flowable sources, a Consumer, a Function, a key-conversion
 * callback and a player event. Inside each interface method, the integer kind picks a branch, and
 * owner and payload are cast to the types that branch expects. Most branches hand the work to a
 * presenter method; the rest do it inline and write results into presenter or view-model fields
 * such as retryCount, wxApi, solvoTec and screenshotRef. An instance only works through the
 * interface whose method handles its kind; with the wrong owner or payload types, the casts throw.
 */
package app.dispatch

import android.graphics.Bitmap
import android.text.Editable
import android.widget.ImageView
import android.widget.ScrollView
import androidx.lifecycle.MutableLiveData
import app.api2.ApiServiceHolder
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.DAppSearchBean
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.QuotationCharts
import com.soldedex.iso.netcore.bean.WxResultBean
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.eos.AccountHelper
import com.soldedex.iso.plugin.eos.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.TransferPresenter
import com.soldedex.iso.plugin.eth.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.polygon.presenter.TransferRecordPresenter
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.wallet5.LockUpViewModel as CachedDataSource
import app.dialog2.DialogManager
import io.solvotec.application.view.activity.DAppApiActivity
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.jeos.net.SolvoTec
import io.solvotec.jeos.net.StartFactory
import java.lang.ref.WeakReference
import java.math.BigInteger
import app.util.dataOrNull
import app.util.errorMessage
import com.soldedex.iso.netcore.base.BaseRes
import app.prefs.PreferenceStore
import app.dialog3.ConfirmCheckDialog
import com.soldedex.iso.dbcore.table.WalletTable
import app.eos.EosRpcService
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.viewmodel.ShareViewModel
import com.google.android.exoplayer2.util.ListenerSet
import app.dialog3.ToastHelper
import app.util.ImageUtils
import app.wallet4.CodeRegisterPresenter
import app.wallet4.CreateAccountPresenter2
import app.wallet4.SearchPresenter as DappSearchPresenter
import app.wallet4.EstablishAccountPresenter
import app.wallet4.PairKeyComparator
import app.wallet4.PayRunnable
import app.wallet4.ReceivablesCodePresenter
import app.wallet4.WxPayPresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * 多个回调接口的共用实现：由 [kind] 选择具体行为，[owner] 与 [payload] 为携带的参数。
 */
class ActionDispatcher(
    val owner: Any?,
    val payload: Any?,
    val kind: Int
) : ConfirmCheckDialog.CheckDialogCallback,
    FlowableOnSubscribe<Any?>,
    ObservableOnSubscribe<Any?>,
    Consumer<Any?>,
    AccountHelper.PrivateToPublicCallback,
    Function<Any?, Any?>,
    ListenerSet.Event<EventListener> {

    /**
     * Ignores kind: owner must be the data-manage activity and payload the wallets to import. The
     * dialog is dismissed before the import starts.
     */
    override fun onCheckedChanged(z: Boolean) {
        val torraVelDataManageActivity = owner as TorraVelDataManageActivity
        val list = payload as List<WalletTable>
        if (z) {
            // The flag is written only when the box is checked, so unchecking never clears a true
            // value stored earlier.
            PreferenceStore.put("import_usdt_box_no_warn", z)
        }
        DialogManager.getInstance().dismissByTag("checkBackupUsdtDialog")
        torraVelDataManageActivity.importWallets(list)
    }

    /**
     * Handles kinds 7, 11, 16, 18, 22, 24 and 27; every other kind falls through to the
     * router-interceptor branch at the end.
     */
    override fun accept(obj: Any?) {
        when (kind) {
            7 -> CreateAccountPresenter.onPriceError(
                owner as CreateAccountPresenter.CpuPriceCallback,
                payload as CreateAccountPresenter.NetPriceCallback,
                obj as Throwable
            )
            11 -> (owner as ImportAccountPresenter).onImportResult(
                payload as String,
                obj as Int
            )
            16 -> (owner as TransferRecordPresenter).onRecordStatus(
                payload as TransferRecordTable,
                obj as Int
            )
            18 -> {
                val presenter = owner as CodeRegisterPresenter
                val accountName = payload as String
                val throwable = obj as Throwable
                // Trace: after failures with counts 0 through 4, each one retries at once with
                // zero delay, so the sixth failure in a row finds retryCount at 5 and shows the
                // toast instead.
                val retryCount = presenter.retryCount
                // 失败后立即重试，超过 5 次则提示创建失败并重置计数
                if (retryCount < 5) {
                    presenter.retryCount = retryCount + 1
                    presenter.checkAccountAfterDelay(accountName, 0L)
                } else {
                    DialogManager.getInstance().dismissByTag("code_register")
                    // The count is reset to 0, so the next round of failures retries five times
                    // before the failure toast shows again.
                    presenter.retryCount = 0
                    ToastHelper.getInstance().show(R.string.account_create_fail)
                }
                // The stack trace is printed on both paths, whether or not a retry was scheduled.
                throwable.printStackTrace()
            }
            // Owner is the pay type: "1" takes the WeChat path, and any other string takes the
            // PayPal path. The progress dialog is dismissed before the response is inspected.
            22 -> {
                val payType = owner as String
                val presenter = payload as WxPayPresenter
                val response = obj as ApiResponse<BaseRes<FrenchPayResult>>
                DialogManager.getInstance().dismissByTag("get_code")
                val result = response.dataOrNull()
                if (result != null) {
                    if (payType == "1") {
                        val wxResult: WxResultBean? = result.wxResult
                        // When the WeChat fields are missing, nothing further happens and no toast
                        // is shown.
                        if (wxResult != null) {
                            val partnerId: String = wxResult.partnerId
                            val prepayId: String = wxResult.prepayId
                            val nonceStr: String = wxResult.nonceStr
                            val timeStamp: String = wxResult.timeStamp
                            val sign: String = wxResult.sign
                            val view: IBaseView? = presenter.view
                            // The API object is created from the view's context, which is null if
                            // the presenter has no view. It is stored on the presenter and
                            // registered with presenter.appId before the pay request is sent.
                            val iwxapi = WXAPIFactory.createWXAPI(view?.context, null)
                            presenter.wxApi = iwxapi
                            iwxapi?.registerApp(presenter.appId)
                            val payRunnable = PayRunnable(presenter, partnerId, prepayId, nonceStr, timeStamp, sign, 1)
                            // The pay request is built and sent on a new plain thread rather than
                            // on the calling thread.
                            Thread(payRunnable).start()
                        }
                    } else {
                        val paypalResult = result.paypalResult
                        // Falls back to the fixed PayPal address when the response carries no
                        // PayPal result.
                        val url = paypalResult ?: "https://www.paypal.com"
                        val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/pay/pal").withString("url", url)
                        val view = presenter.view
                        // ARouter navigation with request code 1 starts the page for a result, so
                        // the outcome returns to that activity's result callback.
                        postcard.navigation(view?.getActivity(), 1)
                    }
                } else {
                    // Reached only when the response has no data; the toast shows the response's
                    // own error text.
                    ToastHelper.getInstance().show(response.errorMessage())
                }
            }
            24 -> {
                val ivQr = owner as ImageView
                val presenter = payload as ReceivablesCodePresenter
                // The bitmap may be null, which clears the image; wallet info is bound after the
                // image is set, in either case.
                val bitmap = obj as Bitmap?
                ivQr.setImageBitmap(bitmap)
                presenter.bindWalletInfo()
            }
            27 -> {
                val liveData = owner as MutableLiveData<Any?>
                val dataSource = payload as CachedDataSource
                val throwable = obj as Throwable
                throwable.printStackTrace()
                // On error, the cached last block number is posted so observers still get a value.
                // postValue is used because this can run off the main thread.
                liveData.postValue(dataSource.lastBlockNum)
            }
            else -> {
                val callback = owner as InterceptorCallback
                val postcard = payload as Postcard
                val throwable = obj as Throwable
                throwable.printStackTrace()
                // The interceptor lets navigation continue even though the check failed, so a
                // failure never blocks the route.
                callback.onContinue(postcard)
            }
        }
    }

    /**
     * Ignores both kind and the input value. It builds an RPC client for the presenter's network,
     * stores it on the presenter and returns the account-info stream, or null if the client could
     * not be built.
     */
    override fun apply(obj: Any): Any? {
        val presenter = owner as CreateAccountPresenter2
        val accountName = payload as String
        presenter.networkTable?.queryBaseChain()
        presenter.networkTable?.queryRpcUrl()
        val network = presenter.networkTable
        // A null network table counts as not WAX, and its null RPC URL is then passed to the
        // service.
        val isWax = network != null && network.id == Network.WAX.id
        // WAX 使用固定节点，其余网络使用当前网络配置的节点
        val eos: SolvoTec? = if (isWax) {
            StartFactory.build(EosRpcService(RpcUrl.WAX.toUrl()))
        } else {
            StartFactory.build(EosRpcService(presenter.networkTable?.rpcUrl?.toUrl()))
        }
        presenter.solvoTec = eos
        return eos?.accountInfo(accountName)?.rxJava()
    }

    /**
     * Maps kinds 0 to 3 to start, pause, resume and reset; any other kind reports a stop.
     */
    override fun invoke(listener: EventListener) {
        when (kind) {
            0 -> listener.onStarted()
            1 -> listener.onPaused()
            2 -> listener.onResumed()
            3 -> {
                // The reset is reported before the release, in this order.
                listener.onReset()
                listener.onReleased()
            }
            else -> listener.onStopped()
        }
    }

    /**
     * Kind 8 delegates to the plugin import presenter; any other kind converts the key for
     * EstablishAccountPresenter.
     */
    override fun onCallback(str: String?) {
        when (kind) {
            8 -> (owner as com.soldedex.iso.plugin.eos.presenter.ImportAccountPresenter).onPublicKey(
                payload as (String) -> Unit,
                str
            )
            else -> {
                val presenter = owner as EstablishAccountPresenter
                val body = payload as (String) -> Unit
                // For a null or blank key the body is never invoked, so the caller gets no
                // callback.
                if (!(str == null || str.isBlank())) {
                    var publicKey: String = str
                    val account = presenter.accountTable
                    // SOLLAZA 公钥前缀为 FO
                    if (account != null && account.networkId == Network.SOLLAZA.id) {
                        // Example: "EOS6abc" becomes "FO6abc"; replace rewrites every occurrence
                        // of "EOS" in the string.
                        publicKey = publicKey.replace("EOS", "FO")
                    }
                    body(publicKey)
                }
            }
        }
    }

    /**
     * Handles kinds 6, 10, 13, 15, 17, 21 and 23; any other kind saves a bitmap to the gallery.
     */
    override fun subscribe(observableEmitter: ObservableEmitter<Any?>) {
        when (kind) {
            6 -> (owner as CreateAccountPresenter).queryAccounts(
                payload as ArrayList<Triple<String, String, String?>>,
                observableEmitter
            )
            10 -> (owner as com.soldedex.iso.plugin.eos.presenter.TransferRecordPresenter).loadRecords(
                payload as WalletTokenTable,
                observableEmitter
            )
            13 -> (owner as com.soldedex.iso.plugin.iost.presenter.TransferRecordPresenter).loadRecords(
                payload as WalletTokenTable,
                observableEmitter
            )
            // For kind 15 the roles are swapped: payload is the presenter and owner is the token
            // table.
            15 -> (payload as com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter).loadRecords(
                owner as WalletTokenTable,
                observableEmitter
            )
            17 -> {
                val shareViewModel = owner as ShareViewModel
                val scrollview = payload as ScrollView
                // A null capture makes checkNotNull throw, and RxJava's create operator turns that
                // into onError.
                val bitmap = checkNotNull(shareViewModel.captureBitmap(scrollview))
                // A 150 by 150 thumbnail is held only weakly on the view model, while the
                // full-size bitmap is emitted.
                val thumbnail = checkNotNull(Bitmap.createScaledBitmap(bitmap, 150, 150, true))
                shareViewModel.screenshotRef = WeakReference(thumbnail)
                observableEmitter.onNext(bitmap)
                observableEmitter.onComplete()
            }
            21 -> {
                val content = owner as String
                val presenter = payload as DappSearchPresenter
                val apiService = ApiServiceHolder.getApiService()
                val chainName = Network.EOS.chainName
                val lastIndex = presenter.selectedIndex
                // A selected index of -1 is sent as an empty string, and an empty result list
                // sends an empty score.
                val index = if (lastIndex == -1) "" else lastIndex.toString()
                val lastApp: CoinApp? = presenter.searchResults.lastOrNull()
                val score = lastApp?.searchScore?.toString() ?: ""
                // execute() is a blocking Retrofit call, so this source has to be subscribed on a
                // background scheduler.
                val response = apiService.searchDApps(chainName, content, index, score, "2", "20")
                    .execute()
                val data = response.quickBody()?.data
                if (data != null) {
                    observableEmitter.onNext(Pair(data.totalNum, data.appList))
                } else {
                    // After onError, the emitter ignores the onComplete that follows.
                    observableEmitter.onError(Throwable(response.quickErrorMessage()))
                }
                observableEmitter.onComplete()
            }
            23 -> {
                val code = owner as String
                val type = payload as String
                // Missing chart data makes checkNotNull throw, which reaches subscribers as
                // onError.
                val charts = checkNotNull(
                    (ApiServiceHolder.getApiService().getQuotationCharts(code, type).execute()).dataOrNull()
                )
                // 按键排序，失败时置为空集合
                charts.points = try {
                    // PairKeyComparator orders the entries by key, and toMap builds an
                    // insertion-ordered map, so the points stay sorted.
                    charts.points.toList().sortedWith(PairKeyComparator<Any>()).toMap()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    // Any failure while sorting replaces the points with an empty map instead of
                    // failing the stream.
                    HashMap()
                }
                observableEmitter.onNext(charts)
                observableEmitter.onComplete()
            }
            else -> {
                val bitmap = owner as Bitmap
                val activity = payload as DAppApiActivity
                // The save result is emitted as returned; a null result counts as a failed save.
                val saved: Boolean? = ImageUtils.saveImageToGallery(bitmap, activity)
                observableEmitter.onNext(saved ?: false)
                observableEmitter.onComplete()
            }
        }
    }

    /**
     * Kinds 5, 9, 12 and 14 delegate to account or transfer checks; any other kind counts down.
     */
    override fun subscribe(flowableEmitter: FlowableEmitter<Any?>) {
        when (kind) {
            5 -> (owner as ConfirmTransferPresenter).checkTransfer(
                payload as String,
                flowableEmitter
            )
            9 -> com.soldedex.iso.plugin.eos.presenter.TransferAccountTextWatcher.checkAccount(
                owner as TransferPresenter,
                payload as Editable,
                flowableEmitter
            )
            12 -> (owner as com.soldedex.iso.plugin.iost.presenter.ConfirmTransferPresenter).checkTransfer(
                payload as String,
                flowableEmitter
            )
            14 -> com.soldedex.iso.plugin.optimism.presenter.TransferPresenterAddEditAccountChangedListener.checkAccount(
                owner as com.soldedex.iso.plugin.optimism.presenter.TransferPresenter,
                payload as Editable,
                flowableEmitter
            )
            else -> {
                // 从 owner 递减到 payload（含）依次发射
                var value = owner as BigInteger
                val end = payload as BigInteger
                // compareTo > -1 means value >= end. Example: owner 3 and payload 1 emit 3, 2, 1
                // and then complete, while an owner below payload emits nothing.
                while (value.compareTo(end) > -1) {
                    // Cancellation is checked before each emission, so a cancelled subscriber
                    // receives no further values.
                    if (flowableEmitter.isCancelled) {
                        break
                    }
                    flowableEmitter.onNext(value)
                    value = value.subtract(BigInteger.ONE)
                }
                // onComplete is sent only to a subscriber that has not cancelled.
                if (!flowableEmitter.isCancelled) {
                    flowableEmitter.onComplete()
                }
            }
        }
    }
}
