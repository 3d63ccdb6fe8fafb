/*
 * Reacts to one LiveData emission in one of four ways, chosen by flag, and casts owner and source
 * to the types that flag expects, so a mismatched pair throws ClassCastException. Flag 0 repeats
 * NetworkBoundResource's first-database-value step: it swaps the database source's observer for a
 * StatusObserver and attaches the network call with a ResponseObserver. Flags 1 and 2 append a
 * Success page of DataResult items to an order or log adapter and close the load-more spinner. Any
 * other flag appends a plain list for the VelleRa history screen.
 */
package app.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import vellera.ui.VelleRaAdapter
import com.soldedex.iso.netcore.bean.DataResult
import com.soldedex.iso.netcore.bean.DataResultState
import io.solvotec.application.esoProxyPay.ProxyOrderListActivity
import io.solvotec.application.esoProxyPay.ProxyPayHistoryActivity
import io.solvotec.application.velleRa.VelleRaHistoryActivity
import proxy.list.ProxyLogAdapter
import proxy.list.ProxyOrderAdapter

// onChanged db -> set status, createCall
// removeSource db
class DispatchObserver(
    val owner: Any,
    val source: Any,
    val flag:Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when(flag){
            0 -> {
                val resource = owner as NetworkBoundResource<Any, Any>
                val db = source as LiveData<Any>
                // The db source must be removed first because MediatorLiveData.addSource throws
                // IllegalArgumentException when a source is already attached with a different
                // observer. It is re-added below with a StatusObserver.
                resource.result.removeSource(db)
                resource.onDbValue(o)
                val call = resource.createCall()
                // Flag 0 makes each later database value publish as LOADING until ResponseObserver
                // detaches this source when the call answers.
                resource.result.addSource(db, StatusObserver(resource, 0))
                resource.result.addSource(call, ResponseObserver(resource, call, db))
            }
            1 -> {
                val adapter = owner as ProxyOrderAdapter
                val activity = source as ProxyOrderListActivity
                val result = o as DataResult<*>?
                result?.run {
                    when (state) {
                        DataResultState.Success -> {
                            // A null page becomes an empty list, so Success still refreshes the
                            // adapter and closes the spinner. The adapter's list must be an
                            // ArrayList or the cast throws.
                            val data = this.data as List<Any?>? ?: emptyList()
                            (adapter.data as ArrayList<Any?>).addAll(data)
                            adapter.notifyDataSetChanged()

                            // finishLoadMoreWithNoMoreData() is called on the last page and finishLoadMore() otherwise.
                            // FAILED always calls finishLoadMore() and adds nothing.
                            if (isLastPage) {
                                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                activity.binding.refreshLayout.finishLoadMore()
                            }


                        }
                        DataResultState.Error -> {
                            activity.binding.refreshLayout.finishLoadMore()
                        }
                        else -> {}
                    }
                }

            }
            2 -> {
                val adapter = owner as ProxyLogAdapter
                val activity = source as ProxyPayHistoryActivity
                val result = o as DataResult<*>?
                result?.run {
                    when (state) {
                        // Here Success needs non-null data, because the !! throws
                        // NullPointerException on a null page instead of treating it as empty.
                        DataResultState.Success -> {
                            (adapter.data as ArrayList<Any?>).addAll(this.data!! as List<Any?>)
                            adapter.notifyDataSetChanged()

                            if (isLastPage) {
                                activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                activity.binding.refreshLayout.finishLoadMore()
                            }


                        }
                        DataResultState.Error -> {
                            activity.binding.refreshLayout.finishLoadMore()
                        }
                        else -> {}
                    }
                }

            }
            else -> {
                val adapter = owner as VelleRaAdapter
                val activity = source as VelleRaHistoryActivity
                val data = o as List<Any?>?
                if (data == null || data.isEmpty()) {
                    activity.binding.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    (adapter.items as ArrayList<Any?>).addAll(data)
                    adapter.notifyDataSetChanged()
                    activity.binding.refreshLayout.finishLoadMore()
                }
            }
        }
    }
}
