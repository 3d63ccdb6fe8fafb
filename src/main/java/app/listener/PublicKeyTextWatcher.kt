/*
 * After each edit of the public key field, asks the account presenter whether the text is a valid
 * key and sets the alert beneath it. It shows one message for a new key and another, naming the
 * permission in use, when the key equals the default wallet's address.
 */
package app.listener

import android.text.Editable
import app.util.EmptyTextWatcher
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.CreateAccountActivity

internal class PublicKeyTextWatcher(
    private val activity: CreateAccountActivity
) : EmptyTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        CreateAccountActivity.presenterOf(activity).let { presenter ->
            if (presenter.checkPublicKey(s.toString())) {
                // If there is no default wallet or it has no address, the alert keeps its previous
                // text.
                presenter.defaultWalletDataTable?.address?.let { address ->
                    if (s.toString() != address) {
                        activity.binding.keyAlert.text =
                            activity.resources.getString(com.soldedex.iso.dbcore.R.string.wallet_use_new_key_alert_copy)
                    } else {
                        //复用同一个key
                        activity.binding.keyAlert.text = activity.resources.getString(
                            com.soldedex.iso.dbcore.R.string.wallet_regeister_account_public_key_alert_nomal,
                            presenter.usePermission
                        )
                    }
                }
            } else {
                // An invalid key clears any alert.
                activity.binding.keyAlert.text = ""
            }
        }
    }
}
