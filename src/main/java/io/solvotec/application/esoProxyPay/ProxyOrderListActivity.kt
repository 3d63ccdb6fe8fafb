/*
 * Shows a list of proxy orders that supports pull-to-refresh and load-more. The layout binding is
 * inflated and checked lazily. onCreate wires the back button to finish the activity and attaches
 * a ProxyOrderAdapter to the RecyclerView. It feeds that adapter from both the latest and the
 * paged order LiveData of ProxyOrderViewModel, passes refresh and load-more gestures to the same
 * view model, and then triggers a refresh so data loads when the screen opens.
 */
package io.solvotec.application.esoProxyPay

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.activity.BaseActivity2
import app.api.DispatchObserver
import app.callback.EventDispatcher
import observer.ProxyListObserver
import app.ui.binding.ProxyOrderListBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.util.AppUtils
import app.activity.BaseActivity2.Companion.applyTransparencyBar
import app.image.ImageLoader
import io.solvotec.application.esoProxyPay.widget.TitleBar
import proxy.ProxyOrderViewModel
import proxy.list.ProxyOrderAdapter

@Route(path = "/proxy/order/list")
class ProxyOrderListActivity : BaseActivity2() {

    /**
     * Built on first access, which happens in onCreate after super.onCreate. Five children are
     * looked up in a fixed order, and the first one not found stops the chain; its resource name
     * goes into the NullPointerException. The title bar and the final text view are only checked
     * for presence and are not kept in the binding.
     */
    override val binding: ProxyOrderListBinding by lazy {
        val view = layoutInflater.inflate(2131558526, null, false)
        // id of the child view that is checked next, reported if it is missing
        var missingId = 2131361974
        val btnBack = ViewBindings.findChildViewById<ImageView>(view, 2131361974)
        if (btnBack != null) {
            missingId = 2131362578
            if (ViewBindings.findChildViewById<TitleBar>(view, 2131362578) != null) {
                missingId = 2131363286
                val itemList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286)
                if (itemList != null) {
                    missingId = 2131363292
                    val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363292)
                    if (refreshLayout != null) {
                        missingId = 2131364120
                        if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // fails here with a ClassCastException.
                            return@lazy ProxyOrderListBinding(view as LinearLayout, btnBack, itemList, refreshLayout)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyTransparencyBar(this)

        AppUtils.setThrottledClickListener(binding.btnBack) {
            finish()
        }
        // The provider is scoped to this activity, so the same view model instance is returned
        // across configuration changes.
        val viewModel = ViewModelProvider(this).get(ProxyOrderViewModel::class.java)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        val orderAdapter = ProxyOrderAdapter()
        binding.itemList.adapter = orderAdapter
        viewModel.latestOrders.observe(this, ProxyListObserver(
            orderAdapter,
            this, 2
        ))
        viewModel.pagedOrders.observe(this, DispatchObserver(orderAdapter, this, 1))

        binding.refreshLayout.setOnRefreshListener(EventDispatcher(viewModel, 26))
        binding.refreshLayout.setOnLoadMoreListener(androidx.camera.core.impl.e_2(viewModel, 25)
        )
        // autoRefresh starts a refresh and calls the refresh listener set above, so the listeners
        // have to be registered before this call.
        binding.refreshLayout.autoRefresh()
    }

}
