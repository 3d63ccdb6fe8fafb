/*
 * Exports everything through the presenter once a password is entered; cancelling does nothing.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper

class PasswordDialogCallback(private val dialog: SeniorManagePresenter) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        dialog.exportAll()
    }

    override fun cancel() {

    }
}
