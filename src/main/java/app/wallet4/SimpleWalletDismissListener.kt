/*
 * Dismiss handler for a simple wallet dialog: type 0 closes the screen, and any other type reports
 * login success to the view.
 */
package app.wallet4

import android.content.DialogInterface

class SimpleWalletDismissListener(var presenter: SimpleWalletPresenter, var type: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if (this.type == 0) {
            presenter.getView()?.finish()
        } else {
            presenter.getView()?.loginSuccess()
        }

    }

}
