/*
 * Wraps a biometric password listener so that a recovered password first goes through a
 * confirmation dialog about auto-filling it. Confirming hands the password to AutoPasswordAction
 * with kind 1, and the dialog's cancel button goes to ActionClickListener with kind 8. Cancelling
 * the biometric step itself skips the dialog and goes straight to the wrapped delegate.
 */
package app.wallet4

import app.biometric.BiometricPasswordHelper
import app.dapp.AutoPasswordAction
import app.dialog3.ActionClickListener
import app.dialog3.SpannedDialog
import app.util.AppUtils
import com.soldedex.iso.dbcore.R

class AutoPasswordConfirm(val presenter: DAppApiPresenter, val walletId: String, val delegate: BiometricPasswordHelper.PasswordListener) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        SpannedDialog.builder(presenter.apiView?.context).let {
            it.dialogTitle = "autoInputPassword"
            it.setMessageHtml(AppUtils.getApplication().getString(R.string.dapp_contract_app_auto_password_alert_content))
            it.titleText = AppUtils.getApplication().getString(R.string.tips_title)
            it.rightText = AppUtils.getApplication().getString(R.string.dialog_txt_sure)
            it.leftText = AppUtils.getApplication().getString(R.string.dialog_txt_cancel)
            // Both buttons carry the same delegate and password, so the choice made in the dialog
            // decides which action reaches the delegate.
            it.rightListener = AutoPasswordAction(presenter, walletId, password, delegate, 1)
            it.leftListener = ActionClickListener(delegate, password, 8)
            it.build().show2()
        }
    }

    /**
     * No dialog is shown on this path; the delegate learns of the cancellation directly.
     */
    override fun cancel() {
        delegate.cancel()
    }

}
