/*
 * Base presenter for IOST screens that turns transaction error codes into user feedback.
 * ProxyErrorDealUtils gets the first chance at each code. Unhandled resource-shortage codes lead
 * to a confirm dialog that can route to the resources page, or to a specific toast. Any other code
 * leads to a toast of the caller's message.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.view.View
import app.dialog2.ConfirmDialog
import app.dialog3.ToastHelper
import app.router.Router
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.view.IBaseView
import com.soldedex.iso.plugin.eos.presenter.error.ErrorCode
import com.soldedex.iso.plugin.eos.utils.ProxyErrorDealUtils
import kotlin.jvm.internal.Ref

abstract class IOSTPresenter<Iv : IBaseView> : WalletPresenter<Iv>() {

    companion object {
        /**
         * Cancel button handler; the dialog is left to close on its own.
         */
        internal fun ignoreClick(it: View?) { }

        /**
         * Reads the index when clicked and opens the resources screen on that tab.
         */
        internal fun onResPageClick(resPageIndex: Ref.IntRef, it: View?) {
            Router.getInstance().build("/main/activity/resources/cpu/net")
                .withInt("selectIndexKey", resPageIndex.element).navigation()
        }
    }

    fun handlerResNotEnoughAlert(code: Int, message: String? = null) {
        // Throws if the view or its context is null; a true result means the proxy handler already
        // dealt with the code.
        if (!ProxyErrorDealUtils.handleError(code, message, view?.getContext()!!)) {
            if (ErrorCode.instance.isResNotEnough(code)) {
                // Defaults to 0 and is captured by the confirm click handler, so the value set
                // below is what navigation uses.
                val resPageIndex = Ref.IntRef()
                var tip = AppUtils.app.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                // Example: 3080001 gives tab 1 and the RAM tip, and 3080002 gives tab 0 and the
                // NET tip. Any other shortage code keeps tab 0 with the RAM tip.
                when (code) {
                    3080001 -> {
                        resPageIndex.element = 1
                        tip = AppUtils.app.getString(R.string.wallet_ram_not_enough_go_res_page_alert)
                    }
                    3080002 -> {
                        tip = AppUtils.app.getString(R.string.wallet_net_not_enough_go_res_page_alert)
                    }
                    3080004 -> {
                        tip = AppUtils.app.getString(R.string.wallet_cpu_not_enough_go_res_page_alert)
                    }
                }
                val dialog = ConfirmDialog(view?.getContext(),
                    "select", view?.getContext()?.resources?.getString(R.string.wallet_execute_failure),
                    tip,
                    view?.getContext()?.resources?.getString(R.string.dialog_txt_cancel),
                    view?.getContext()?.resources?.getString(R.string.dialog_txt_sure),
                    { ignoreClick(it) },
                    { onResPageClick(resPageIndex, it) }, false
                )
                dialog.show2()
            } else {
                // Non-shortage codes with no message show nothing.
                if (message != null) {
                    ToastHelper.getInstance().showText(message)
                }
            }
        }
    }

    fun handlerResNotEnoughToastAlert(code: Int, message: String? = null) {
        // Shadowed as a var so shortage codes can replace the caller's text.
        var message = message
        if (!ProxyErrorDealUtils.handleError(code, message, view?.getContext()!!)) {
            if (ErrorCode.instance.isResNotEnough(code)) {
                // Only these three codes replace the message; other shortage codes keep the
                // caller's message, which may be null.
                when (code) {
                    3080001 -> {
                        message =
                            AppUtils.getApplication().getString(R.string.wallet_ram_not_enough)
                    }
                    3080002 -> {
                        message =
                            AppUtils.getApplication().getString(R.string.wallet_net_not_enough)
                    }
                    3080004 -> {
                        message =
                            AppUtils.getApplication().getString(R.string.wallet_cpu_not_enough)
                    }
                }
            }
            // A null message here means no toast at all.
            if (message != null) {
                ToastHelper.getInstance().showText(message)
            }
        }
    }
}
