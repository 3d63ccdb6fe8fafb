/*
 * Reacts to edits of the active public key field on the account creation screen, showing an alert
 * chosen by whether the key passes the presenter's check and whether it equals the default
 * wallet's address.
 */
package app.listener

import android.text.Editable
import app.util.EmptyTextWatcher
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.CreateAccountActivity

class ActivePublicKeyTextWatcher(private val activity: CreateAccountActivity) : EmptyTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        val oldPublicKey = activity.presenter.defaultWalletDataTable?.address
        if (activity.presenter.checkPublicKey(s.toString())) {
            if (oldPublicKey == null) {

            } else if (s.toString() != oldPublicKey) {
                activity.binding.activeKeyAlert.text = activity.resources.getString(R.string.wallet_use_new_key_alert_copy)
            } else {
                activity.binding.activeKeyAlert.text = activity.resources.getString(R.string.wallet_regeister_account_public_key_alert_nomal, activity.presenter.usePermission)
            }
        } else {
            activity.binding.activeKeyAlert.text = ""
        }
        // This also runs when the check fails, and with no stored address every edit clears both
        // private key fields.
        if (s.toString() != oldPublicKey) {
            activity.binding.etPrivateKey.setText("")
            activity.binding.etPrivateKeyConfirm.setText("")
        }
    }
}
