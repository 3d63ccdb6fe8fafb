/*
 * Handles Rx results for the simple-wallet flows, chosen by branch: 0 is authorize, 1 is transfer,
 * any other value is login. Each branch records an analytics event and can show a success toast.
 * The toast's dismissal goes to a listener keyed by a number, which tells the owner which flow
 * finished.
 */
package app.wallet4

import analytics.Tracker
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.api3.ApiResponse
import com.soldedex.iso.netcore.base.BaseRes
import com.soldedex.iso.plugin.btc.presenter.DismissDispatcher as ToastDismissDispatcher
import app.dialog3.ToastHelper

class ResponseConsumer(val owner: SimpleWalletPresenter, val branch: Int) : io.reactivex.functions.Consumer<Any> {
    override fun accept(t: Any?) {
        when (branch) {
            0 -> {
                val response = t as ApiResponse<*>
                Tracker.getInstance().track("SimpleAuthorize")
                ToastHelper.getInstance().showRes(
                    R.string.account_auth_success,
                    ToastHelper.ToastType.SUCCESS,
                    1,
                    SimpleWalletDismissListener(owner, 0)
                )
            }
            1 -> {
                // The transfer went through: t is the callback GET's response or its error.
                Tracker.getInstance().track("SimpleTransfer")
                ToastHelper.getInstance().showRes(
                    R.string.account_txt_success,
                    ToastHelper.ToastType.SUCCESS,
                    1,
                    ToastDismissDispatcher(owner, 6)
                )
            }
            else -> {
                val response: ApiResponse<*> = t as ApiResponse<*>
                Tracker.getInstance().track("SimpleLogin")
                // The login toast shows only when the body's code is 0. A null body or any other
                // code records the event and shows nothing.
                val body = response.quickBody() as BaseRes<*>?
                if (body?.code == 0) {
                    ToastHelper.getInstance().showRes(
                        R.string.account_auth_success,
                        ToastHelper.ToastType.SUCCESS,
                        1,
                        SimpleWalletDismissListener(owner, 1)
                    )
                }
            }
        }
    }
}
