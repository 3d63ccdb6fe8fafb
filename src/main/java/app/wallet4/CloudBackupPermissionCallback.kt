/*
 * Reacts to the consent checkbox in a confirm dialog; the constructor's kind decides whether a
 * change starts face authentication or closes the presenter's view.
 */
package app.wallet4

import app.dialog3.ConfirmCheckDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R

class CloudBackupPermissionCallback(val presenter: CloudBackupPresenter, val kind: Int) :
    ConfirmCheckDialog.CheckDialogCallback {
    override fun onCheckedChanged(agreed: Boolean) {
        // For kind 0, checking the box opens face authentication with the presenter's stored
        // request code, and unchecking it only shows a toast. Any other kind finishes the view on
        // every change, whether checked or unchecked.
        when(kind){
            0->{
                if (agreed) {
                    presenter.view?.jumpFaceAuth(presenter.pendingRequestCode)
                } else {
                    ToastHelper.getInstance().show(R.string.cloud_backup_plzz_aggree_authorization)
                }
            }
            else ->{
                presenter.view?.finish()
            }
        }
    }

}
