package io.solvotec.application.esoProxyPay

import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import proxy.CheckFreeProxyJob

class LoadIfNotLoadedAction(private val activity: ProxyPayHomeActivity) : () -> Unit {
    override fun invoke() {
        // A null value counts as not refreshing, so the first call loads. Calls made while it is
        // true are dropped.
        if (activity.viewModel.refreshing.value != true) {
            val viewModel = activity.viewModel
            CoroutineLauncher.launch(viewModel.viewModelScope, null, 0, CheckFreeProxyJob(viewModel, null), 3)
        }
    }
}
