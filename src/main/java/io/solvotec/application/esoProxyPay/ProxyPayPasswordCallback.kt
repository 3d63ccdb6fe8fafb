package io.solvotec.application.esoProxyPay

import androidx.lifecycle.viewModelScope
import app.biometric.BiometricPasswordHelper
import app.coroutine.CoroutineLauncher
import app.coroutine.IoDispatcher
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import proxy.ProxyOrderSubmitter

class ProxyPayPasswordCallback(
    private val activity: ProxyPayHomeActivity,
    private val data: ProxyPackageInfo,
    private val name: String
) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        // The dialog is shown only once a password arrives, so cancel has nothing to dismiss.
        activity.alertDialog.show()
        val viewModel = activity.viewModel
        // The job runs in the view model's scope and is cancelled when that view model is cleared.
        CoroutineLauncher.launch(
            viewModel.viewModelScope, IoDispatcher.dispatcher, 0,
            ProxyOrderSubmitter(data, password, name, viewModel, null), 2
        )
    }

    override fun cancel() {

    }
}
