/*
 * Updates the fingerprint switch after the password prompt succeeds: when disabling, it clears the
 * stored fingerprint data first, then sets the switch and toast by whether any fingerprint data
 * remains.
 */
package app.listener

import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.DataHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.SecuritySettingActivity

class FingerprintPasswordCallback(
    private val enabled: Boolean,
    private val activity: SecuritySettingActivity
) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        if (!enabled) {
            DataHelper.clearFingerData()
        }
        // With enabled true but no stored fingerprint data, this check fails and the switch is
        // reported as closed.
        if (DataHelper.haveFingerData()) {
            activity.binding.switchTwo.setCheckedNoEvent(true)
            ToastHelper.getInstance().show(activity.getString(R.string.open_success))
            return
        }
        activity.binding.switchTwo.setCheckedNoEvent(false)
        ToastHelper.getInstance().show(activity.getString(R.string.close_success))
    }

    /**
     * Cancelling changes neither the switch nor the stored data.
     */
    override fun cancel() {}
}
