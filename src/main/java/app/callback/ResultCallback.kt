package app.callback

import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall

/**
 * The outcome of the SOLLAZA unlock transaction (ResultHandler kind 0): a success toast, or the
 * node's error message.
 */
class ResultCallback : OnResultCall {
    override fun onCall(transactionId: String) {
        ToastHelper.getInstance().show(R.string.unlock_success, ToastHelper.ToastType.SUCCESS)
    }

    override fun onErrorCall(code: Int, message: String?) {
        ToastHelper.getInstance().show(message)
    }
}
