/*
 * Reloads the package list through PackageListLoader in the view model scope whenever a tab is
 * selected. Unselecting or reselecting a tab does nothing.
 */
package io.solvotec.application.esoProxyPay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.google.android.material.tabs.TabLayout
import proxy.PackageListLoader

class ProxyPayTabListener(private val activity: ProxyPayHomeActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val viewModel = activity.viewModel
        // The type is 1 when usePaymentNamePrice is set and 2 otherwise. The selected tab is not
        // read.
        val type = if (activity.usePaymentNamePrice) 1 else 2
        viewModel.viewModelScope.launch { PackageListLoader(type, viewModel).load() }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
