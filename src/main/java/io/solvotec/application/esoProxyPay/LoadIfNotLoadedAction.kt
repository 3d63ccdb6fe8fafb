/*
 * Starts a CheckFreeProxyJob in the view model's coroutine scope each time it is invoked, unless
 * the view model reports that a refresh is running.
 */
package io.solvotec.application.esoProxyPay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import proxy.CheckFreeProxyJob

class LoadIfNotLoadedAction(private val activity: ProxyPayHomeActivity) : () -> Unit {
    override fun invoke() {
        if (activity.viewModel.refreshing.value != true) {
            val viewModel = activity.viewModel
            viewModel.viewModelScope.launch { CheckFreeProxyJob(viewModel).run() }
        }
    }
}
