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
import app.ui.binding.ProxyPayHistoryBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.soldedex.iso.uicore.widget.FontTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import app.util.AppUtils
import app.activity.BaseActivity2.Companion.applyTransparencyBar
import app.image.ImageLoader
import io.solvotec.application.esoProxyPay.widget.TitleBar
import proxy.ProxyLogViewModel
import proxy.list.ProxyLogAdapter

@Route(path = "/proxy/pay/history")
class ProxyPayHistoryActivity : BaseActivity2() {

    /**
     * Built on first read of binding, so the layout is inflated once. The root must be a
     * LinearLayout or the cast below throws.
     */
    override val binding: ProxyPayHistoryBinding by lazy {
        val view = layoutInflater.inflate(2131558527, null, false)
        // id of the child view that is checked next, reported if it is missing
        var missingId = 2131361974
        // Children are checked in a fixed order, and the first absent one names the exception. The
        // title bar and the last text view are only checked for presence and are not kept.
        val btnBack = ViewBindings.findChildViewById<ImageView>(view, 2131361974)
        if (btnBack != null) {
            missingId = 2131362578
            if (ViewBindings.findChildViewById<TitleBar>(view, 2131362578) != null) {
                missingId = 2131363286
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363286)
                if (recyclerView != null) {
                    missingId = 2131363292
                    val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, 2131363292)
                    if (refreshLayout != null) {
                        missingId = 2131364120
                        if (ViewBindings.findChildViewById<FontTextView>(view, 2131364120) != null) {
                            return@lazy ProxyPayHistoryBinding(view as LinearLayout, btnBack, recyclerView, refreshLayout)
                        }
                    }
                }
            }
        }
        // Reached only when a required child is absent. It reports the resource name of missingId.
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

        // The same view model instance survives configuration changes and backs both refresh
        // handlers below.
        val viewModel = ViewModelProvider(this).get(ProxyLogViewModel::class.java)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val logAdapter = ProxyLogAdapter()
        binding.recyclerView.adapter = logAdapter
        // Both sources feed one adapter. Observing with this activity as owner stops delivery once
        // it is destroyed.
        viewModel.latestLogs.observe(this, ProxyListObserver(
            logAdapter,
            this, 3
        ))
        viewModel.pagedLogs.observe(this, DispatchObserver(logAdapter, this, 2))

        binding.refreshLayout.setOnRefreshListener(EventDispatcher(viewModel, 27))
        binding.refreshLayout.setOnLoadMoreListener(androidx.camera.core.impl.e_2(viewModel, 26)
        )
        binding.refreshLayout.autoRefresh()
    }

}
