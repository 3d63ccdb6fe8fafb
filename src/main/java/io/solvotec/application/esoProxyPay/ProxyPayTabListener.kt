package io.solvotec.application.esoProxyPay

import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import com.google.android.material.tabs.TabLayout
import proxy.PackageListLoader

class ProxyPayTabListener(private val activity: ProxyPayHomeActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val viewModel = activity.viewModel
        // Type is 1 when usePaymentNamePrice is set, otherwise 2.
        val type = if (activity.usePaymentNamePrice) 1 else 2
        CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, PackageListLoader(type, viewModel, null), 3)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    /**
     * Reselecting the current tab starts no load.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
