/*
 * One class implements several callback interfaces, casts the constructor's target to whatever the
 * invoked callback needs, and uses kind to pick the branch in accept and onRefresh. The consumer
 * branches hide the wallet loading state, fall back to a cached country list on error, handle a
 * face-liveness submission response, or forward STOMP messages into a PublishSubject. The other
 * callbacks open a dapp after a confirm dialog, refresh or page lists, emit a transaction QR
 * bitmap, forward events to an emitter and relay heartbeat failures. A target of the wrong type
 * throws ClassCastException.
 */
package app.wallet5

import app.biometric.AuthRequest
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.netcore.bean.ChooseCountry
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import app.dialog3.ConfirmDialog
import app.dialog3.ToastHelper
import app.util.ActivityStack as DisplayUtils
import app.wallet.api.ApiErrors
import app.stomp.StompHeartbeatCallback
import io.solvotec.application.view.iost.activity.TransferDetailsActivity
import ua.naiksoftware.stomp.StompClient as STStompClient
import io.solvotec.application.view.utils.dapp.ScatterJsInterface
import io.solvotec.auth.activity.AuthActivity
import io.solvotec.auth.activity.FaceLivenessExpActivity
import app.dialog2.DialogManager
import app.util.AppUtils as NetworkUtils
import app.prefs.PreferenceStore
import app.wallet4.DappCategoryPresenter
import app.wallet4.QuotationOptionalPresenter
import app.wallet4.errorPrinterA
import app.qrcode.QrCodes
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener as CompositeCallbackBase
import com.scwang.smartrefresh.layout.listener.OnRefreshListener as ItemClickListener
import app.api.ApiSuccess
import com.alibaba.android.arouter.launcher.ARouter as AppRouter
import io.reactivex.FlowableOnSubscribe as BitmapSource
import io.reactivex.Emitter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function as Action2
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions as RxFunctions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.PublishSubject
import ua.naiksoftware.stomp.HeartBeatTask
import ua.naiksoftware.stomp.dto.StompMessage
import app.util.GsonUtils
import wallet.ArticleFragment
import wallet.DappCategoryFragment
import wallet.QuotationOptionalFragment

/**
 * Shared callback whose behaviour depends on [kind] and the type of [target].
 */
class MultiCallback : Consumer<Any>, ItemClickListener, CompositeCallbackBase, BitmapSource<Any>, ConfirmDialog.ResultCallback, HeartBeatTask.FailedListener, StompHeartbeatCallback {
    /**
     * Only accept and onRefresh read this; onResult, onLoadMore, subscribe, onEvent and
     * onServerHeartBeatFailed ignore it.
     */
    private final val kind: Int

    override fun accept(it: Any) {
        // Kinds other than 0, 8 and 9 treat target as a PublishSubject and republish the item as a
        // StompMessage.
        when (kind) {
            0 -> accept(it as Boolean)
            8 -> accept(it as Throwable)
            9 -> accept(it as ApiResponse<*>)
            else -> (target as PublishSubject<StompMessage>).onNext(it as StompMessage)
        }
    }

 private final val target: Any
    constructor(target: Any, kind: Int) { this.target = target; this.kind = kind }

    fun accept(loaded: Boolean) {
        (target as WalletViewModel).hideState()
    }

    fun accept(th: Throwable) {
        // The throwable is not inspected; the cached preference value is used instead, and an
        // empty string means nothing is cached, so a network error toast is shown.
        val countries = PreferenceStore.get("auth_country_list", "") as String
        if (countries.length > 0) {
            val countryList = GsonUtils.parseList(countries, ChooseCountry::class.java)
            (target as AuthActivity).onCountryListLoaded(countryList)
        } else {
            ToastHelper.getInstance().showResId(R.string.net_error)
        }
        DialogManager.getInstance().dismissByTag("getCountryList")
    }

    fun accept(response: ApiResponse<*>) {
        val target = target as FaceLivenessExpActivity
        // Only a successful response with a non-null body is acted on; any other response is
        // ignored silently.
        if (response is ApiSuccess<*>) {
            val baseRes = response.body as BaseRes<*>?
            if (baseRes != null) {
                if (baseRes.isSuccess) {
                    // Opens the authentication status screen with status 2, passing on the
                    // caller's isLocal extra (default true), then finishes the liveness activity.
                    AppRouter.getInstance().build("/auth/activity/authentication/status")
                        .withInt("status", 2)
                            .withBoolean("isLocal",
                            target.intent.getBooleanExtra("isLocal", true))
                        .navigation()
                    target.finish()
                } else {
                    val message = ApiErrors.getErrorMessage(baseRes)
                    // Shows the server's error message, or the generic network error text when
                    // that message is null or blank.
                    ToastHelper.getInstance().showToast(
                        if (message.isNullOrBlank()) target.getString(R.string.http_err_network)
                                else message,
                        ToastHelper.ToastType.INFO,
                        1,
                        PresenterDismissDispatcher(target, 15)
                    )
                }
            }
        }
    }

    override fun onResult(checked: Boolean) {
        val coinApp = target as CoinApp
        // The third argument is the inverse of the dialog checkbox, so checked=true passes false.
        val request = AuthRequest(coinApp, false, checked.not())
        val e = ReplaySubject.create<Long>()
        // Feeds the request's results into the subject
        Observable.create(request).subscribeOn(Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(e)
        // A ReplaySubject still delivers values emitted before this subscription; each Long
        // received opens the dapp, and errors go to errorPrinterA.
        e.subscribe(Consumer<Long> { app.comparator.DappLauncher.openDapp(NetworkUtils.getApp(), coinApp, null, null) }, errorPrinterA, RxFunctions.EMPTY_ACTION, RxFunctions.emptyConsumer())
        // The dialog is dismissed at once, without waiting for the request to emit.
        DialogManager.getInstance().dismissByTag("alert_open_dapp")
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        when (kind) {
            1 -> {
                val fragment = target as ArticleFragment
                // Without a network the adapter is not refreshed, and finishRefresh ends the
                // layout's refresh state.
                if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    fragment.adapter.refresh()
                } else {
                    ToastHelper.getInstance().show(fragment.getString(R.string.pelase_check_network))
                    fragment.binding.refreshLayout.finishRefresh()
                }
            }
            else -> ((target as QuotationOptionalFragment).getPresenter() as QuotationOptionalPresenter).loadQuotation()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        ((target as DappCategoryFragment).getPresenter() as DappCategoryPresenter).loadDapps()
    }

    override fun subscribe(emitter: io.reactivex.FlowableEmitter<Any>) {
        val activity = target as TransferDetailsActivity
        val builder = StringBuilder().append("https://www.iostabc.com/tx/")
        // The QR content is a fixed base address followed by the hash text shown in the activity,
        // encoded at 95 dp converted to pixels.
        val bitmap = QrCodes.encode(
            builder.append(activity.binding.hashText.text).toString(),
            DisplayUtils.dp2px(activity, 95.0f)
        )
        // If encode returns null, the !! throws NullPointerException before onComplete is reached.
        emitter.onNext(bitmap!!)
        emitter.onComplete()
    }

    override fun onEvent(obj: Any) {
        (target as Emitter<Any>).onNext(obj)
    }

    override fun onServerHeartBeatFailed() {
        STStompClient.onServerHeartBeatFailed(target as STStompClient)
    }
}
