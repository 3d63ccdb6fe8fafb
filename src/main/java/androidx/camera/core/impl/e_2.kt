/*
 * Sends one callback object to many unrelated handlers. Each instance pairs a target object with
 * an integer tag, and every interface method except onRefresh switches on that tag to decide how
 * to cast the target and the incoming value. The RxJava consumer handles account lookups, transfer
 * results, subject and page errors, region codes and payment requests. Load-more listeners page
 * proxy orders and logs. ExoPlayer events forward player changes. Observable sources supply a
 * blurred image, a dialog emitter or a network record, and the predicate checks a presenter's view
 * lifecycle. If a tag is paired with the wrong target type, the cast throws ClassCastException.
 */
package androidx.camera.core.impl

import android.graphics.Bitmap
import android.graphics.Matrix
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.viewModelScope

import app.api2.ApiServiceHolder
import app.clicks.ActionClickListener as DialogCallback
import app.util.AppUtils
import app.dispatch.CallbackDispatcher as CallbackRouter
import app.dialog3.bundle
import app.dialog3.codeContent
import app.dialog2.ConfirmDialog
import app.image.ImageLoader
import app.log.ErrorLogBody
import app.tron.BaseDynamicMvpFragment as LoadingPage
import kotlinx.coroutines.launch
import proxy.LoadPagedOrdersAction
import proxy.LoadProxyLogPageJob
import proxy.ProxyLogViewModel
import proxy.ProxyOrderViewModel
import app.dialog3.BaseEmitterDialog
import app.dialog3.ToastHelper
import app.wallet4.AccountInfoFunction
import app.wallet4.BindPhonePresenter
import app.wallet4.CodeRegisterPresenter
import app.wallet4.CreateAccountPresenter2

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.dao.NetworkDao
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.TransferAccountsReturnBean
import com.soldedex.iso.netcore.log.AlfredService
import com.soldedex.iso.plugin.base.evm.presenter.ConfirmTransferPresenter
import com.soldedex.iso.plugin.btc.presenter.ClickActionDispatcher
import com.soldedex.iso.plugin.eos.presenter.AgentVotePresenter
import com.soldedex.iso.plugin.eos.presenter.ConfirmFrenchPledgePresenter
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.ImportAccountPresenter
import com.soldedex.iso.plugin.eos.presenter.KeyPairGeneratorPresenter
import com.soldedex.iso.plugin.eos.presenter.SelectVotePresenter
import com.soldedex.iso.plugin.eos.presenter.error.ErrorCode
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils
import com.soldedex.iso.plugin.optimism.presenter.TransferPresenter
import com.soldedex.iso.plugin.tron.presenter.ImportTronAccountPresenter
import com.soldedex.iso.plugin.tron.presenter.TransferRecordPresenter
import com.soldedex.iso.sdk.PlayTransferActivity

import io.solvotec.jeos.net.response.AccountResponse

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

/**
 * Shared callback implementation: [tag] selects the handler and [target] is the object it acts on.
 */
class e_2(
    val target: Any,
    val tag: Int
) : com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    io.reactivex.functions.Consumer<Any?>,
    com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
    io.reactivex.ObservableOnSubscribe<Any?>,
    io.reactivex.functions.Predicate<Any?>,
    com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * The tag picks how the emitted value t is cast and used. Any tag not listed falls to the else
     * branch, which treats the target as a CodeRegisterPresenter and submits an account payment
     * request.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        when (tag) {
            // the account exists when its lookup returned no error (CreateAccountPresenter.checkAccountExit)
            9 -> (target as CreateAccountPresenter.AccountCallback).onAccountCallback(!(t as AccountResponse).isError)
            // a failed RAM price lookup reports 0.0 (CreateAccountPresenter.reportRamPriceError)
            10 -> { (target as CreateAccountPresenter.RamPriceCallback).onRamPriceCallback(0.0); (t as Throwable).printStackTrace() }
            // Only prints the error, but the cast of target still throws if the tag was paired
            // with another type.
            13 -> { target as SelectVotePresenter; (t as Throwable).printStackTrace() }
            19 -> (target as TransferRecordPresenter).setAssetsBalance(t as String)
            // Handles a transfer result for PlayTransferActivity. The progress dialog is dismissed
            // first on both outcomes, so it never stays on top of the toast or the alert dialog.
            20 -> {
                val node = target as PlayTransferActivity
                val response = t as TransferAccountsReturnBean
                node.transferTask.dismiss()
                if (response.isSuccess) {
                    ToastHelper.getInstance().showMessage(response.contentHint)
                    // Closes the screen reporting success, with an empty message.
                    node.finishWithResult(true, "")
                } else {
                    val code = response.code
                    val msg = response.contentHint
                    // When handleError returns true, the proxy utility has dealt with the code and
                    // the resource check below is skipped. The fail toast and error log after this
                    // block still run.
                    if (!ProxyErrorDealUtils.handleError(code, msg, node)) {
                        if (ErrorCode.instance.isResNotEnough(code)) {
                            // IntRef lets the dialog's cancel callback read the value set in the
                            // when below. It stays 0 unless the code is 3080001.
                            val ramNotEnoughCode = Ref.IntRef()
                            // The RAM alert is the default text, kept for a resource-shortfall
                            // code that matches none of the three codes below.
                            var ramNotEnoughMsg = getStringResource(R.string.wallet_ram_not_enough_go_res_page_alert,
                                "app.getString(R.string.w\u2026enough_go_res_page_alert)")
                            // Example: code 3080004 leaves ramNotEnoughCode at 0 and switches the
                            // text to the CPU alert, while 3080001 sets it to 1 and keeps the RAM
                            // alert.
                            when (code) {
                                3080001 -> {
                                    ramNotEnoughCode.element = 1
                                    ramNotEnoughMsg = getStringResource(R.string.wallet_ram_not_enough_go_res_page_alert,
                                        "app.getString(R.string.w\u2026enough_go_res_page_alert)")
                                }
                                3080002 -> {
                                    ramNotEnoughMsg = getStringResource(R.string.wallet_net_not_enough_go_res_page_alert,
                                        "app.getString(R.string.w\u2026enough_go_res_page_alert)")
                                }
                                3080004 -> {
                                    ramNotEnoughMsg = getStringResource(R.string.wallet_cpu_not_enough_go_res_page_alert,
                                        "app.getString(R.string.w\u2026enough_go_res_page_alert)")
                                }
                            }
                            val title = node.resources.getString(R.string.wallet_execute_failure)
                            val cancel = node.resources.getString(R.string.dialog_txt_cancel)
                            val sure = node.resources.getString(R.string.dialog_txt_sure)
                            // The confirm button goes to ClickActionDispatcher together with the
                            // server message. Cancel goes to the callback that holds
                            // ramNotEnoughCode.
                            ConfirmDialog(
                                node, "select", title,
                                ramNotEnoughMsg,
                                cancel,
                                sure, ClickActionDispatcher(node, msg, 1),
                                DialogCallback(ramNotEnoughCode, 18), false).show()
                        } else {
                            if (msg != null) {
                                ToastHelper.getInstance().showMessage(msg)
                            }
                        }
                    }
                    // Runs for every failed response, whichever branch ran above, so a failure
                    // also shows the generic transfer-fail toast.
                    ToastHelper.getInstance().showMessageRes(R.string.http_transfer_fail)
                    val accountName = node.wallet?.accountName
                    // transBean must already be set when a result arrives, or !! throws
                    // NullPointerException. A null wallet only gives a null account name.
                    val wallet = node.transBean!!.wallet
                    val transCode = node.transBean!!.code
                    // The whole response is serialized into the error log, so the server code and
                    // hint are kept with the account and transfer code.
                    val json = AppUtils.gson.toJson(response)
                    AlfredService.start(ErrorLogBody("PlayTransferActivity",
                        "getTransferAccounts", json, null, null, null, null, null,
                        accountName, wallet, transCode, null))
                }
            }
            // Emits the boolean once and then completes the subject, so later onNext calls on it
            // are ignored.
            22 -> {
                val emitter = target as io.reactivex.subjects.PublishSubject<Boolean>
                emitter.onNext(t as Boolean)
                emitter.onComplete()
            }
            24 -> {
                val page = target as LoadingPage
                (t as Throwable).printStackTrace()
                page.setLoadingState(true)
            }
            27 -> {
                val node = target as BindPhonePresenter
                // The string must contain a comma. With no comma, list[1] throws
                // IndexOutOfBoundsException. For "+86,CN", the area code text becomes "+86" and the
                // region code becomes "CN".
                val list = (t as String).split(",")
                node.view?.getarea_code()?.text = list[0]
                node.view?.setregionCodes(list[1])
            }
            else -> {
                // Fallback for any other tag. The account name and verification code are read from
                // the view with !!, so a missing view, bundle entry or code throws
                // NullPointerException before any request is made.
                val presenter = target as CodeRegisterPresenter
                val accountName = presenter.view?.bundle?.getString("account_name")!!
                val accountKey = presenter.publicKey
                val code = presenter.view?.codeContent!!
                val apiService = ApiServiceHolder.getApiService()
                val network = presenter.networkTable
                // The request runs on the io scheduler and delivers on the main thread. Success
                // goes to CallbackRouter with tag 21, and errors go to AccountInfoFunction; both
                // hold the account name. A null networkTable makes toString pass the text "null"
                // as the chain name.
                val disposable = apiService
                    .submitAccountPayment(accountName, accountKey, network?.chainName.toString(), code, 4, 3, 1, 1)
                    .toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(
                        CallbackRouter(presenter, accountName, 21),
                        AccountInfoFunction(presenter, accountName), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                // Registering the disposable lets the presenter dispose this request along with
                // its other subscriptions.
                presenter.addDisposable(disposable)
            }
        }
    }

    /**
     * Tag 25 pages proxy orders through AppUtils.execute. Any other tag loads the next proxy log
     * page in viewModelScope, which is cancelled when the view model is cleared.
     */
    override fun onLoadMore(h: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        when (tag) {
            25 -> {
                val viewModel = target as ProxyOrderViewModel
                AppUtils.execute(LoadPagedOrdersAction(viewModel))
            }
            else -> {
                val viewModel = target as ProxyLogViewModel
                viewModel.viewModelScope.launch { LoadProxyLogPageJob(viewModel).run() }
            }
        }
    }

    /**
     * The target holds the new value and each listener in the set receives it. Tags 2, 3 and 4
     * forward metadata, track selection parameters and device info, and any other tag forwards a
     * VideoSize.
     */
    override fun invoke(listener: Any?) {
        when (tag) {
            2 -> (listener as com.google.android.exoplayer2.Player.Listener).onMediaMetadataChanged(target as com.google.android.exoplayer2.MediaMetadata)
            3 -> (listener as com.google.android.exoplayer2.Player.Listener).onTrackSelectionParametersChanged(target as com.google.android.exoplayer2.trackselection.TrackSelectionParameters)
            4 -> (listener as com.google.android.exoplayer2.Player.Listener).onDeviceInfoChanged(target as com.google.android.exoplayer2.DeviceInfo)
            else -> (listener as com.google.android.exoplayer2.Player.Listener).onVideoSizeChanged(target as com.google.android.exoplayer2.video.VideoSize)
        }
    }

    override fun subscribe(emitter: io.reactivex.ObservableEmitter<Any?>) {
        when (tag) {
            // Hands the emitter to the dialog, so the dialog itself decides when to emit and
            // complete.
            21 -> {
                (target as BaseEmitterDialog<Any?>).emitter = emitter
            }
            // Emits a blurred copy of ImageLoader's cached bitmap, reusing the cached blur while
            // its weak reference still holds it. With no cached source bitmap, nothing is emitted.
            23 -> {
                val imageView = target as ImageView
                val bitmap = ImageLoader.cachedBitmap?.get()
                if (bitmap != null) {
                    val cachedBlur = ImageLoader.cachedFallbackBitmap?.get()
                    if (cachedBlur == null) {
                        val matrix = Matrix()
                        // Scaling by 0.4 on each side before blurring turns a 1000x500 bitmap into
                        // 400x200, so the blur works on 80,000 pixels instead of 500,000.
                        matrix.postScale(0.4F, 0.4F)
                        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height,
                            matrix, true)
                        val rs = RenderScript.create(imageView.context)
                        // U8_4 is four 8-bit channels per pixel, matching the allocation made from
                        // the bitmap.
                        val scriptIntrinsicBlur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
                        val tmpIn = Allocation.createFromBitmap(rs, scaledBitmap)
                        var tmpOut: Allocation? = null
                        if (!(scaledBitmap.height == -1 && scaledBitmap.width == -1)) {
                            // The output allocation copies the input's type, so both have the same
                            // dimensions and element.
                            tmpOut = Allocation.createTyped(rs, tmpIn.type)
                            scaledBitmap.width
                            scaledBitmap.height
                        }
                        // The radius applies to the scaled bitmap, so at 0.4 scale a radius of 12
                        // spreads over about 30 pixels of the original image.
                        scriptIntrinsicBlur.setRadius(12F)
                        scriptIntrinsicBlur.setInput(tmpIn)
                        scriptIntrinsicBlur.forEach(tmpOut)
                        // The blurred pixels overwrite scaledBitmap, which is then both emitted
                        // and cached.
                        tmpOut!!.copyTo(scaledBitmap)
                        // The RenderScript objects are released right after use; only the bitmap
                        // is kept.
                        tmpIn.destroy()
                        tmpOut.destroy()
                        scriptIntrinsicBlur.destroy()
                        rs.destroy()
                        emitter.onNext(scaledBitmap)
                        // A weak reference lets the blurred bitmap be collected under memory
                        // pressure, after which the next subscribe blurs again.
                        ImageLoader.cachedFallbackBitmap = WeakReference(scaledBitmap)
                    } else {
                        emitter.onNext(cachedBlur)
                    }
                }
                // Completes in every case, including when nothing was emitted.
                emitter.onComplete()
            }
            else -> {
                // Any other tag loads the network record for the chain_id bundle argument,
                // defaulting to the EOS id. A missing view or bundle, or no matching record,
                // throws NullPointerException through !!. The query runs on whatever thread
                // subscribes.
                val presenter = target as CreateAccountPresenter2
                val dao: NetworkDao = DBHelper.getInstance().db.networkDao()
                val chainId = presenter.view?.getBundle()?.getInt("chain_id", Network.EOS.id)
                val network = dao.getById(chainId!!)!!
                emitter.onNext(network)
                emitter.onComplete()
            }
        }
    }

    // Its future-resolver role (attachCompleter: CameraX's camera-repository and surface lambdas, their private
    // members) is left out: CameraX, which hands those lambdas in, is not a dependency of the app.

    override fun onRefresh(h: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // pull to refresh reloads the wallet and its votes (AgentVotePresenter.onBindView's listener)
        (target as AgentVotePresenter).getWallet()
    }


    /**
     * Tag 14 uses the EOS record presenter, 15 the ETH one and any other tag the Optimism one. All
     * three pass through the same lifecycle check, and the count value does not affect the result.
     */
    override fun test(t: Any): Boolean = when (tag) {
        14 -> isViewAlive(
            target as com.soldedex.iso.plugin.eos.presenter.TransferRecordPresenter, t as Int)
        15 -> isViewAlive(
            target as com.soldedex.iso.plugin.eth.presenter.TransferRecordPresenter, t as Int)
        else -> isViewAlive(
            target as com.soldedex.iso.plugin.optimism.presenter.TransferRecordPresenter, t as Int)
    }

    /** The record presenters' address-count filter: only while the view's lifecycle is not destroyed. */
    private fun isViewAlive(presenter: com.soldedex.iso.plugin.base.presenter.BasePresenter<*>, @Suppress("UNUSED_PARAMETER") count: Int): Boolean {
        // A missing view, lifecycle owner or lifecycle gives a null state and returns false, so a
        // detached presenter filters out every value.
        val state = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
        return state != null && state != androidx.lifecycle.Lifecycle.State.DESTROYED
    }
}
