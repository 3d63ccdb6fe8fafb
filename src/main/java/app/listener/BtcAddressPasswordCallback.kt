/*
 * Takes the password entered through the biometric password helper and runs MnemonicDecryptTask
 * for the given address in the view model's scope on the IO dispatcher; cancelling does nothing.
 */
package app.listener

import androidx.lifecycle.viewModelScope
import app.biometric.BiometricPasswordHelper
import app.wallet.MnemonicDecryptTask
import com.soldedex.iso.netcore.bean.BtcAddress
import io.solvotec.application.view.activity.BtcAddressManagementActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BtcAddressPasswordCallback(val activity: BtcAddressManagementActivity, val address: BtcAddress) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        val viewModel = activity.viewModel
        // viewModelScope cancels the task if the view model is cleared, and Dispatchers.IO keeps
        // it off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) { MnemonicDecryptTask(viewModel, password, address).run() }
    }

    override fun cancel() {
    }
}
