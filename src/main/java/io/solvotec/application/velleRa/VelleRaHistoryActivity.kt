/*
 * Shows a paged history list with pull-to-refresh and load-more. onCreate wires a back button, a
 * vertically scrolling RecyclerView backed by a VelleRaAdapter, and a SmartRefreshLayout to the
 * activity-scoped VelleRaViewModel. A refresh resets the view model's page and posts a first-page
 * request into pageRequest. Observers built around the adapter are attached to exchangePages and
 * records. The layout binding is built lazily on first access to binding, which onCreate triggers.
 */
package io.solvotec.application.velleRa

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.api.DispatchObserver
import app.activity.BaseActivity2
import app.callback.EventDispatcher
import app.ui.binding.ConstraintRefreshBinding
import app.wallet.deposit.VelleRaViewModel
import app.exchange.VelleRaHistoryReq
import callbacks.VelleRaObserver2
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.util.AppUtils
import app.activity.BaseActivity2.Companion.applyTransparencyBar
import vellera.ui.VelleRaAdapter
import io.solvotec.application.esoProxyPay.widget.BottomBar
import io.solvotec.application.esoProxyPay.widget.TitleBar

@Route(path = "/flash/exchange/history")
class VelleRaHistoryActivity : BaseActivity2() {

    /**
     * Lazy, so the provider is queried only on first use, once the activity exists;
     * ViewModelProvider scopes the instance to this activity so it outlives configuration changes.
     */
    val viewModel: VelleRaViewModel by lazy {
        ViewModelProvider(this).get(VelleRaViewModel::class.java)
    }

    /**
     * Inflates the layout and checks each required child in a fixed order, with id tracking the
     * lookup in progress. Only four views go into the binding; the bottom bar, title bar and text
     * view merely have to exist.
     */
    override val binding: ConstraintRefreshBinding by lazy {
        val view: View = layoutInflater.inflate(2131558489, null, false)
        var id = 2131361950
        if (ViewBindings.findChildViewById<BottomBar>(view, 2131361950) != null) {
            id = 2131361974
            val btnBack = ViewBindings.findChildViewById<ImageView>(view, 2131361974)
            if (btnBack != null) {
                id = 2131363286
                val recyclerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286)
                if (recyclerList != null) {
                    id = 2131363292
                    val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363292)
                    if (refreshLayout != null) {
                        id = 2131363618
                        if (ViewBindings.findChildViewById<TitleBar>(view, 2131363618) != null) {
                            id = 2131364120
                            if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                                return@lazy ConstraintRefreshBinding(view as ConstraintLayout, btnBack, recyclerList, refreshLayout)
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null; id still holds that lookup's ID, so the message
        // names the first missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyTransparencyBar(this)
        // The throttled listener closes the screen without reacting to rapid repeat taps.
        AppUtils.setThrottledClickListener(binding.btnBack) {
            finish()
        }
        binding.recyclerList.layoutManager = LinearLayoutManager(this)
        val adapter = VelleRaAdapter()
        binding.recyclerList.adapter = adapter
        viewModel.exchangePages.observe(this, VelleRaObserver2(adapter, this, 0))
        // The page counter is reset together with posting the pageNo = 1 request, so the view
        // model's paging state matches the page actually requested.
        binding.refreshLayout.setOnRefreshListener { viewModel.page = 1; viewModel.pageRequest.value = VelleRaHistoryReq(pageNo = 1) }
        viewModel.records.observe(this, DispatchObserver(adapter, this, 3))
        binding.refreshLayout.setOnLoadMoreListener(EventDispatcher(this, 29))
        // Runs last, after all listeners and observers are registered, so the refresh it triggers
        // loads the first page into a fully wired screen.
        binding.refreshLayout.autoRefresh()
    }

    companion object {
        const val defaultIndex = 0
    }

}
