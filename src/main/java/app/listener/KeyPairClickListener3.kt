/*
 * Handles two buttons on the key-pair generator screen, chosen by type. Type 0 asks the user to
 * confirm the backup in a dialog, and any other type copies the public key.
 */
package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.eos.presenter.ClickRouter
import app.dialog2.BaseDialog
import app.dialog3.SpannedDialog
import app.dialog3.ToastHelper
import app.util.TextFormatter
import io.solvotec.application.view.activity.KeyPairGeneratorActivity

class KeyPairClickListener3(@JvmField val activity: KeyPairGeneratorActivity, @JvmField val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                activity.apply {
                    // Without a generated key pair there is nothing to back up, so a failure toast
                    // is shown and no dialog opens.
                    if (keyPair == null) {
                        ToastHelper.getInstance().toast(R.string.wallet_key_pair_create_fail)
                        return
                    }
                    // The message is the backup alert converted to Spanned text. The dialog's
                    // click handlers are ClickRouter.confirmBackUp and KeyPairClickListener2 with
                    // type 2.
                    val dialog: BaseDialog = SpannedDialog(
                        this,
                        "confirmBackUp",
                        resources.getString(R.string.wallet_again_confirm),
                        TextFormatter.toSpanned(resources.getString(R.string.wallet_confirm_back_up_alert)),
                        resources.getString(R.string.wallet_i_see_again),
                        resources.getString(R.string.wallet_i_have_backed_up),
                        ClickRouter.confirmBackUp,
                        KeyPairClickListener2(this, 2),
                        false,
                        null
                    )
                    dialog.show()
                    // raw style resource id of the window animation
                    dialog.window.setWindowAnimations(2131952718)
                }
            }

            else -> {
                // Copying needs no dialog and happens on every click of this button.
                activity.copyPublicKey()
            }
        }
    }
}
