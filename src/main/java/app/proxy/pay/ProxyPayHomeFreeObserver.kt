/*
 * Observes updates for ProxyPayHomeActivity in one of two modes set by kind. With kind 0, a
 * successful DataResult redraws headerAdapter and ends the refresh, an error only ends the
 * refresh, and null or other states do nothing. Any other kind ignores the value and shows a new
 * DailyFreeReceivedDialog on every change.
 */
package app.proxy.pay

import androidx.lifecycle.Observer
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import dialog.DailyFreeReceivedDialog
import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity

class ProxyPayHomeFreeObserver(val activity: ProxyPayHomeActivity, val kind: Int) :
    Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                with(activity) {
                    // Only state is read here, so the Boolean payload behind the unchecked cast is
                    // never used.
                    val result = it as DataResult<Boolean>?
                    when (result?.state) {
                        DataResultState.Success -> {
                            headerAdapter.notifyDataSetChanged()
                            binding.refreshLayout.finishRefresh()
                        }
                        DataResultState.Error -> binding.refreshLayout.finishRefresh()
                        else -> {}
                    }
                }
            }
            else -> {
                with(activity) {
                    val getFreeSuccessDialog = DailyFreeReceivedDialog()
                    getFreeSuccessDialog.show(supportFragmentManager, "ProxyGetFreeSuccessDialog")
                }
            }
        }
    }
}
