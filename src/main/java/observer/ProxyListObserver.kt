package observer

import androidx.lifecycle.Observer
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import io.solvotec.application.esoProxyPay.ProxyOrderListActivity
import io.solvotec.application.esoProxyPay.ProxyPayHistoryActivity
import proxy.list.ProxyLogAdapter
import proxy.list.ProxyOrderAdapter

/**
 * The refreshed first page of the proxy pay lists (kind 2: orders, else: logs): it replaces what
 * the adapter holds and ends the refresh. Later pages are appended by app.api.DispatchObserver.
 */
class ProxyListObserver(val adapter: Any, val activity: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as DataResult<*>? ?: return
        val data: ArrayList<Any?>
        val refreshLayout = if (kind == 2) {
            data = (adapter as ProxyOrderAdapter).data as ArrayList<Any?>
            (activity as ProxyOrderListActivity).binding.refreshLayout
        } else {
            data = (adapter as ProxyLogAdapter).data as ArrayList<Any?>
            (activity as ProxyPayHistoryActivity).binding.refreshLayout
        }
        if (result.state == DataResultState.Success) {
            data.clear()
            data.addAll(result.data as List<Any?>? ?: emptyList())
            (adapter as androidx.recyclerview.widget.RecyclerView.Adapter<*>).notifyDataSetChanged()
            refreshLayout.setNoMoreData(result.isLastPage)
        }
        refreshLayout.finishRefresh()
    }
}
