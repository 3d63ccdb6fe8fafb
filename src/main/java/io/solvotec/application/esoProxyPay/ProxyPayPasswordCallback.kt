/*
 * Receives the password entered through BiometricPasswordHelper. It shows the activity's dialog
 * and submits the order with the package, password and account name. Cancel does nothing.
 */
package io.solvotec.application.esoProxyPay

import androidx.lifecycle.viewModelScope
import app.biometric.BiometricPasswordHelper
import kotlinx.coroutines.launch
import com.soldedex.iso.netcore.bean.ProxyPackageInfo
import proxy.ProxyOrderSubmitter

class ProxyPayPasswordCallback(
    private val activity: ProxyPayHomeActivity,
    private val data: ProxyPackageInfo,
    private val name: String
) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        activity.alertDialog.show()
        val viewModel = activity.viewModel
        // The submission runs on the IO dispatcher inside the view model scope, so clearing the
        // view model cancels it.
        viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            ProxyOrderSubmitter(data, password, name, viewModel).submit()
        }
    }

    override fun cancel() {

    }
}
