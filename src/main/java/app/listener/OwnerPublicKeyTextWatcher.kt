/*
 * Re-checks the owner public key field after every edit, comparing it with the default wallet's
 * address. The alert shows one of two messages when the key passes checkPublicKey, and is cleared
 * when it fails. Both private-key fields are cleared whenever the text differs from that address.
 */
package app.listener

import android.text.Editable
import app.util.EmptyTextWatcher
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.CreateAccountActivity

class OwnerPublicKeyTextWatcher(private val activity: CreateAccountActivity) : EmptyTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        val walletWithKeyPairs = CreateAccountActivity.presenterOf(activity).defaultWalletDataTable
        val account = walletWithKeyPairs?.address
        // A valid key with no default wallet leaves the alert as it was, since neither inner
        // branch runs.
        if (CreateAccountActivity.presenterOf(activity).checkPublicKey(s.toString())) {
            if (account != null) {
                if (s.toString() != account) {
                    activity.binding.ownerKeyAlert.setText(activity.resources.getString(R.string.wallet_use_new_key_alert_copy))
                } else {
                    activity.binding.ownerKeyAlert.setText(
                            activity.resources.getString(
                                    R.string.wallet_regeister_account_public_key_alert_nomal,
                                    CreateAccountActivity.presenterOf(activity).usePermission
                            )
                    )
                }
            }
        } else {
            activity.binding.ownerKeyAlert.setText("")
        }
        // When there is no default wallet, `account` is null, so any input counts as different and
        // clears both fields. For example, with address "K", typing "K" keeps them and typing "K1"
        // clears them.
        if (s.toString() != account) {
            activity.binding.etPrivateKey.setText("")
            activity.binding.etPrivateKeyConfirm.setText("")
        }
    }
}
