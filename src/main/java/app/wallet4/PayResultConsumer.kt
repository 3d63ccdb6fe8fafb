/*
 * Handles two kinds of values for the account-creation presenter. Kind 0 gets the chosen network,
 * stores it and requests the getWxPrice info for its chain. Any other kind gets the payment order
 * response and closes the "create" dialog. With data, it starts the follow-up register flow and
 * then opens either WeChat pay or the PayPal page. Without data, it shows the error message.
 */
package app.wallet4

import app.util.dataOrNull
import app.util.errorMessage
import com.soldedex.iso.netcore.base.BaseRes

import app.api2.ApiServices
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.plugin.base.view.CreateWayView
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.functions.Consumer

// kind 0 loads the registration price for the chosen network, any other kind handles the payment order result
class PayResultConsumer(private val presenter: CreateAccountPresenter2, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> {
                val networkTable = t as NetworkTable
                presenter.networkTable = networkTable
                // The !! throws when the stored network has no chain name. The price result goes
                // to WeChatRegisterAction kind 1, on the main thread.
                val disposable = ApiServices.tapiService.getWxPrice(presenter.networkTable?.chainName!!, CreateAccountPresenter2.accountRegistrationUrl + "/api/accountRegistration/info")
                        .toObservable()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(WeChatRegisterAction(presenter, 1), ErrorLogHandler.HANDLER_28, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())

                presenter.addDisposable(disposable)
            }
            else -> {
                val response = t as ApiResponse<BaseRes<FrenchPayResult>>
                DialogManager.getInstance().dismissByTag("create")
                val payResult = response.dataOrNull()
                if (payResult != null) {
                    // Falls back to an empty string when the view, its bundle or the
                    // "account_name" key is missing.
                    val type = (presenter.view as CreateWayView?)?.getBundle()?.getString("account_name") ?: ""
                    // The name is fed through WeChatRegisterAction kind 2 on the io scheduler, and
                    // the outcome is delivered on the main thread. This runs before either payment
                    // path is chosen.
                    val disposable = io.reactivex.Flowable.just(type).flatMap(WeChatRegisterAction(presenter, 2))
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(booleanConsumerA, ErrorHandlers.chainErrorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE)

                    presenter.addDisposable(disposable)

                    // A create-way tag of 0 selects WeChat pay, and any other tag, including a
                    // missing view, selects PayPal.
                    if ((presenter.view as CreateWayView?)?.getCreateWayTag() == 0) {
                        val pay = payResult.wxResult
                        // With no WeChat result, no payment is launched, but the register flow
                        // above is already running.
                        if (pay != null) {
                            presenter.wxApi = WXAPIFactory.createWXAPI((presenter.view as CreateWayView?)?.getContext(), null)
                            presenter.wxApi?.registerApp(presenter.wxAppId)
                            // The WeChat API is registered first, and the payment request fields
                            // are then passed to PayRunnable on a new thread.
                            Thread(PayRunnable(presenter, pay.partnerId, pay.prepayId, pay.nonceStr, pay.timeStamp, pay.sign, 0)).start()
                        }
                    } else {
                        // Uses the PayPal home page when the order carries no PayPal result.
                        val url1 = payResult.paypalResult ?: "https://www.paypal.com"
                        // ARouter starts the page for a result with request code 1, so the
                        // activity receives the outcome under that code.
                        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/pay/pal").withString("url", url1).navigation((presenter.view as CreateWayView?)?.getActivity(), 1)
                    }
                } else {
                    ToastHelper.instance.showToast(response.errorMessage())
                }
            }
        }
    }
}
