package app.wallet4

import androidx.biometric.BiometricManager
import app.biometric.BiometricHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.crypt.Sha512
import io.reactivex.functions.Consumer
import app.dialog3.ConfirmCheckDialog.CheckDialogCallback
import app.dialog3.ToastHelper

class CloudBackupAuthCallback(val presenter: CloudBackupPresenter) : Consumer<Any>, CheckDialogCallback {
    override fun onCheckedChanged(isCheck: Boolean) {
        if (isCheck) {
            // Face auth only starts after the user agrees. Unchecking shows a prompt to agree
            // instead.
            presenter.view?.jumpFaceAuth(presenter.pendingRequestCode)
        } else {
            ToastHelper.getInstance().show(R.string.cloud_backup_plzz_aggree_authorization)
        }
    }

    override fun accept(t: Any) {
        // The emitted value must be the password String. The backup password was set from the
        // route's password, which AuthRequest hands on as the SHA-512 of the typed one where the
        // phone offers biometrics, so the typed text is checked in that form.
        val typed = t as String
        presenter.checkBackupPassword(if (BiometricHelper.canAuthenticate2() == BiometricManager.BIOMETRIC_SUCCESS)
            Sha512.from(typed.toByteArray()).toString() else typed)
    }

}
