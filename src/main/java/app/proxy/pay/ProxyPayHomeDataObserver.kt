/*
 * Observes updates for ProxyPayHomeActivity in one of two modes set by kind. With kind 0, a
 * successful DataResult redraws moreAdapter and ends the refresh, and an error only ends the
 * refresh. Null or any other state does nothing.
 */
package app.proxy.pay

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.setGetProxyNewCpu
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import io.solvotec.application.esoProxyPay.ProxyPayHomeActivity

class ProxyPayHomeDataObserver(val activity: ProxyPayHomeActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                with(activity) {
                    val result = it as DataResult<*>?
                    when (result?.state) {
                        DataResultState.Success -> {
                            moreAdapter.notifyDataSetChanged()
                            binding.refreshLayout.finishRefresh()
                        }
                        DataResultState.Error -> binding.refreshLayout.finishRefresh()
                        else -> {}
                    }
                }
            }
            else -> {
                with(activity) {
                    // Other kinds expect a non-null Boolean, store it through setGetProxyNewCpu
                    // and then redraw headerAdapter; a null value fails the cast.
                    setGetProxyNewCpu(it as Boolean)
                    headerAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
