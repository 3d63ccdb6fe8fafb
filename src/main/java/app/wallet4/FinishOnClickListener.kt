/*
 * Closes the cloud backup presenter's view on click if one is attached; both flag branches do the
 * same, so every flag finishes it.
 */
package app.wallet4

import android.view.View

class FinishOnClickListener(val presenter: WalletCloudBackupPresenter, val flag: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (flag) {
            0 -> {
                presenter.view?.finish()
            }
            else -> {
                presenter.view?.finish()
            }
        }
    }
}
