package app.listener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.biometric.BiometricPasswordHelper.PasswordListener
import app.transfer.TransactionInfo
import app.wallet.TransferBroadcaster
import io.solvotec.application.view.activity.BtcConfirmTransferActivity

/**
 * Passes the entered password to TransferBroadcaster.broadcast in viewModelScope. The job is then cancelled
 * with the view model, not with the activity.
 */
class BtcTransferPasswordCallback(private val activity: BtcConfirmTransferActivity,
                                  private val transaction: TransactionInfo) : PasswordListener {

    override fun password(password: String) {
        activity.viewModel
                .run {
            viewModelScope.launch(Dispatchers.IO) { TransferBroadcaster(this@run, transaction, password).broadcast() }
        }
    }

    override fun cancel() {
        // nothing to do
    }
}
