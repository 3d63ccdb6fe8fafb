/*
 * Handles clicks for SeniorManagePresenter by type and ignores the clicked view. Type 0 shows a
 * risk-warning dialog about importing a private key, with cancel and confirm buttons handled by
 * WalletManageClickListener type 2. Type 1 asks for the password with UpgradePasswordCallback, and
 * any other type asks with PasswordDialogCallback.
 */
package app.wallet4

import android.view.View
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.R
import config.AgreementConfig
import app.dialog3.SpannedDialog
import app.util.TextFormatter

class ManageClickListener2(
    @JvmField val presenter: SeniorManagePresenter,
    @JvmField val type: Int
) : View.OnClickListener{
    override fun onClick(it: View?) {
        when (type) {
            0 -> {
                // The !! calls throw NullPointerException if the presenter has no view or context
                // at click time.
                SpannedDialog(
                    presenter.view?.getContext(),
                    "exportAlert",
                    presenter.view!!.getContext()!!.getString(R.string.wallet_risk_warning),
                    TextFormatter.toSpanned(presenter.view?.getContext()!!.getString(R.string.wallet_import_privateKey_risk_warning)),
                    presenter.view!!.getContext()!!.getString(R.string.dialog_txt_cancel),
                    presenter.view!!.getContext()!!.getString(R.string.dialog_txt_sure),
                    AgreementConfig.INSTANCE,
                    WalletManageClickListener(presenter, 2),
                    false,
                    null
                ).showInternal(true, false)
            }
            // Both password paths share the fragment manager and the flag; they differ only in the
            // callback that receives the password.
            1 -> BiometricPasswordHelper.authenticateSafely(
                presenter.view?.getFragmentManagerMethod(),
                UpgradePasswordCallback(presenter),
                true
            )
            else -> BiometricPasswordHelper.authenticateSafely(
                presenter.view?.getFragmentManagerMethod(),
                PasswordDialogCallback(presenter),
                true
            )
        }
    }
}
