package app.listener

import androidx.lifecycle.viewModelScope
import app.biometric.BiometricPasswordHelper.PasswordListener
import app.transfer.TransactionInfo
import app.viewmodel.TransferBtcCoroutine
import io.solvotec.application.view.activity.BtcConfirmTransferActivity

/**
 * Passes the entered password to TransferBtcCoroutine in viewModelScope. The job is then cancelled
 * with the view model, not with the activity.
 */
class BtcTransferPasswordCallback(private val activity: BtcConfirmTransferActivity,
                                  private val transaction: TransactionInfo) : PasswordListener {

    override fun password(password: String) {
        activity.getViewModel()
                .run {
            ke.f_2.i(viewModelScope, ke.n0_2.b, 0, TransferBtcCoroutine(this, transaction, password, null), 2)
        }
    }

    override fun cancel() {
        // nothing to do
    }
}
