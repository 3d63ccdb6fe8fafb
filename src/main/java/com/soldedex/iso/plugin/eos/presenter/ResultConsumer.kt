/*
 * Rx Consumer that completes one of two flows. The constructor used sets the kind: 0 for an
 * AgentDetailsPresenter, 1 for a BalanceViewModel. flag is fixed at construction, so a vote and a
 * refresh each need their own instance. For kind 0, t must be a String result; HandleResultUtils
 * gets it with the EOS symbol and an error text chosen by flag. On success the view's option is
 * re-enabled, a success toast shows and initData reloads. Error codes go to
 * handlerResNotEnoughAlert.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.netcore.bean.CircleCustomerBean
import app.wallet4.BalanceViewModel
import io.reactivex.functions.Consumer
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall

class ResultConsumer : Consumer<Any?> {
    val kind: Int
    val target: Any
    val flag: Boolean

    constructor(model: BalanceViewModel, boolean: Boolean) {
        kind = 1
        target = model
        flag = boolean
    }

    constructor(boolean: Boolean, presenter: AgentDetailsPresenter) {
        kind = 0
        flag = boolean
        target = presenter
    }

    override fun accept(t: Any?) {
        // For kind 1 the value posted is flag, and t is kept as the circle customer.
        when (kind) {
            // kind 0: the vote / refresh transaction's result, as AgentDetailsPresenter's own refreshWeight
            // lambda handles it (flag = a vote).
            0 -> (target as AgentDetailsPresenter).run {
                // The dialog tagged "test" is closed before the result is examined, so it closes
                // on success and on failure.
                DialogManager.getInstance().dismissByTag("test")
                HandleResultUtils().handle(t as String, Token.EOS.symbol, AppUtils.getApplication().getString(
                    if (flag) R.string.vote_err_hint else R.string.vote_err_refresh), object : OnResultCall {
                    override fun onCall(txId: String) {
                        view?.isOption(true)
                        ToastHelper.getInstance().showToast(if (flag) R.string.vote_succes_hint else R.string.agent_txt_success, ToastHelper.ToastType.SUCCESS)
                        initData()
                    }

                    override fun onErrorCall(code: Int, errorMsg: String?) = handlerResNotEnoughAlert(code, errorMsg)
                })
            }
            else -> (target as BalanceViewModel).run { circleCustomer = t as CircleCustomerBean?; resultFlag.value = flag }
        }
    }
}
