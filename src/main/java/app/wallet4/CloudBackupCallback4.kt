package app.wallet4

import com.soldedex.iso.dbcore.R
import io.reactivex.functions.Consumer
import app.dialog3.ConfirmCheckDialog.CheckDialogCallback
import app.dialog3.ToastHelper

class CloudBackupCallback4(val presenter: CloudBackupPresenter) : Consumer<Any>, CheckDialogCallback {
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
        // The emitted value must be the password String.
        presenter.checkBackupPassword(t as String)
    }

}
