/*
 * Handles the password entered for an account import: it stores the password on the presenter,
 * decrypts the account's private key with it and, on success, starts the import while a loading
 * dialog shows.
 */
package app.wallet4

import androidx.camera.core.impl.getStringResource
import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.plugin.base.view.IEstablishAccountHistoryView

internal class PasswordInputCallback(
    private val presenter: EstablishAccountPresenter) : BiometricPasswordHelper.PasswordListener {

    override fun password(password: String) {
        val presenter = this.presenter
        presenter.password = password
        val context = (presenter.view as IEstablishAccountHistoryView?)?.getContext()
        // The dialog is created before decryption so the catch block can dismiss it, but it is
        // shown only after decryption succeeds.
        presenter.loadingDialog = LoadingDialog(context, "import",
            getStringResource(R.string.querying, "app.getString(R.string.querying)"))

        try {
            val accountTable = presenter.accountTable
            val encodePrivateKey = accountTable?.data
            // A missing account record or key data throws NullPointerException, which the
            // PasswordException catch does not handle.
            val privateKey = encodePrivateKey!!
            val decrypt = CryptHelper.decrypt(privateKey, presenter.password)
            presenter.privateKey = decrypt
            presenter.loadingDialog?.show()
            presenter.privateKeyImport()
        } catch (e: PasswordException) {
            e.printStackTrace()
            presenter.loadingDialog?.dismiss()
            ToastHelper.getInstance().showResource(R.string.password_error)
        }
    }

    override fun cancel() {
    }
}
