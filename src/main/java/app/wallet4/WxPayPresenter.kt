/*
 * Presenter for the paid account-registration screen. onBindView registers a receiver for
 * "w_pay_back" broadcasts, wires the next button and fetches the price for the bundle's chain
 * type. submitRegistration checks the entered account, posts the payment request and hands the
 * reply to ActionDispatcher. A payment result arrives either as that broadcast or through
 * onActivityResult with request 1, which asks the user whether the payment went through.
 * onBindView and onDetachView must come in pairs, because the receiver is registered in one and
 * unregistered in the other.
 */
package app.wallet4

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import config.AgreementConfig
import app.api2.ApiServiceHolder
import app.api2.ApiServices
import app.dialog3.ClickHandler
import app.dialog3.LoadingDialog
import app.dialog3.SpannedDialog
import app.dialog3.ToastHelper
import app.dispatch.ActionDispatcher
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.GainInvitationCodeView
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import com.tencent.mm.opensdk.openapi.IWXAPI

class WxPayPresenter : BasePresenter<GainInvitationCodeView>() {

    var wxApi: IWXAPI? = null

    var appId = "WECHAT_APP_ID"

    fun submitRegistration(paymentType: String) {
        // trim() yields a CharSequence, so toString gives the typed account, or null when there is
        // no view.
        val account = view?.getETReceive()?.trim()?.toString()
        // An empty or missing account stops here with a hint: receive type 1 asks for a phone
        // number, and any other type asks for an email.
        if (TextUtils.isEmpty(account)) {
            ToastHelper.instance.showResource(if (view?.getReceiveType() == 1) R.string.input_right_phone else R.string.input_right_email)
            return
        }

        val loading = LoadingDialog(
            view?.getContext(),
            "get_code",
            AppUtils.application.getString(R.string.payment_in_progress)
        ).apply { show2() }

        // !! throws if the view is gone. Receive type 0 sends the account under "userEmail" and
        // any other value under "phoneNumber", so type 1 matches the phone hint above.
        val type = when (view?.getReceiveType()!!) {
            0 -> "userEmail"
            else -> "phoneNumber"
        }

        // The account goes in twice, under "account" and under the email or phone key. A missing
        // view or bundle value is sent as the text "null", because the templates turn null into
        // text.
        val submitRegisterMap = hashMapOf<String, String>()
        submitRegisterMap["type"] = "5"
        submitRegisterMap["account"] = "$account"
        submitRegisterMap["paymentType"] = paymentType
        submitRegisterMap["publicKey"] = ""
        submitRegisterMap["version"] = "1"
        submitRegisterMap["regionCode"] = "${view?.getRegionCode()}"
        submitRegisterMap[type] = "$account"
        submitRegisterMap["chainType"] = "${view?.getBundle()?.getString("chain_type")}"

        // The request runs on the io scheduler and results come back on the main thread;
        // ActionDispatcher with code 22 takes the reply, and networkError takes a failed request.
        addDisposable(
            ApiServiceHolder.apiService.submitRegistrationPaymentMap(submitRegisterMap)
                .toObservable()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(ActionDispatcher(paymentType, this, 22), networkError, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

    override fun onBindView() {

        val intentFilter = IntentFilter("w_pay_back") //过滤条件
        view?.getContext()?.registerReceiver(
            payResultReceiver,
            intentFilter
        ) //注册广播接受者，用于接收微信支付返回回来的信息

        view?.getNext()?.setOnClickListener(
            ClickHandler(
                this,
                9
            )
        )

        // The URL is accountRegistrationUrl plus the info path, and chain_type must be in the
        // bundle or !! throws. ChainAccountList with code 18 receives the price, while a failure
        // is only printed.
        addDisposable(
            ApiServices.tapiService.getWxPrice(
                view?.getBundle()?.getString("chain_type")!!,
                CreateAccountPresenter2.accountRegistrationUrl + "/api/accountRegistration/info"
            )
            .toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ChainAccountList(
                    this,
                    18
                ),
                errorHandler,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )


    }

    override fun onDetachView() {
        // Android throws IllegalArgumentException when unregistering a receiver that is not
        // registered, so this must follow a matching onBindView.
        view?.getContext()?.unregisterReceiver(payResultReceiver)
    }

    /**
     * The property initializer runs at construction, so the receiver already exists when
     * onBindView registers it.
     */
    val payResultReceiver = object : BroadcastReceiver() {


        override fun onReceive(context: Context, intent: Intent) {

            if (TextUtils.equals(intent.action, "w_pay_back")) {
                // A missing "code" extra defaults to 0 and counts as success, which toasts and
                // closes the screen; any other code shows the failure toast and leaves the screen
                // open.
                if (intent.getIntExtra("code", 0) == 0) {


                    ToastHelper.instance.showResource(R.string.pay_success)

                    view?.finish()
                } else {
                    ToastHelper.instance.showResource(R.string.pay_fail)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 1 with RESULT_OK opens the prompt. Its right (completed) button uses
        // AgreementConfig.defaultListener, and its left (incomplete) button uses
        // ClickRouter.registerCodeToast.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {



            // !! throws if the view has been detached.
            val context1 = view?.getContext()!!
            SpannedDialog.builder(context1).run {
                dialogTitle = "sureAlert"
                setMessageHtml(context1.getString(R.string.paypal_alert_payment_completed_or_not))
                titleText = context1.getString(R.string.tips_title)
                rightText = context1.getString(R.string.paypal_alert_completed)
                leftText = context1.getString(R.string.paypal_alert_incomplete)
                rightListener = AgreementConfig.defaultListener
                leftListener = ClickRouter.registerCodeToast
                build()
            }.show2()
        }
    }

}
