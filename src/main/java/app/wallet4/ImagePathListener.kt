/*
 * On confirm, stores the entered text as the user name, with null becoming an empty string, and
 * sends a profile update; cancel does nothing.
 */
package app.wallet4

import app.dialog3.HintInputDialog

class ImagePathListener(private val presenter: UserCentrePresenter) : HintInputDialog.HintInputCallback {
    override fun onConfirm(data: String?) {
        presenter.userName = data ?: ""
        presenter.updateProfile()
    }

    override fun cancel() {
    }
}
