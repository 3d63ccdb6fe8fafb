/*
 * Finishes the presenter's view on click when mode is 0; any other mode starts face authentication
 * with its pending request code.
 */
package app.wallet4

import android.view.View

class BackupClickListener(val presenter: CloudBackupPresenter, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> presenter.view?.finish()
            else -> presenter.view?.jumpFaceAuth(presenter.pendingRequestCode)
        }
    }

}
