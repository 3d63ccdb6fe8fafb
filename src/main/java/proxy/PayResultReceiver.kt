/*
 * Turns the payment-result broadcast into a rechargeStatus message; the view model registers it
 * for this same action.
 */
package proxy

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState

class PayResultReceiver(private val viewModel: ProxyPayViewModel) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.action?.let { AppUtils.logDebug(it, "utils") }
        if (TextUtils.equals("w_pay_back", intent.action)) {
            // A missing code extra reads as 0 and counts as success, which also reloads balance
            // and logs, each in its own coroutine; any other code posts the failure text with code
            // 400.
            if (intent.getIntExtra("code", 0) == 0) {
                viewModel.rechargeStatus.postValue(
                    DataResult(AppUtils.getApplication().getString(R.string.proxy_pay_recharge_success), DataResultState.Success)
                )
                viewModel.loadBalance()
                viewModel.loadLogs()
            } else {
                viewModel.rechargeStatus.postValue(
                    DataResult(AppUtils.getApplication().getString(R.string.proxy_pay_recharge_error), DataResultState.Error, 400)
                )
            }
        }
    }
}
