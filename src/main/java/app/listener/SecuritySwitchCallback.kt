/*
 * Applies a security switch change once the password prompt succeeds: shows the success toast,
 * stores the flag, and sets switchOne without firing its listener. Cancelling changes nothing.
 */
package app.listener

import app.biometric.BiometricPasswordHelper
import app.dialog3.ToastHelper
import app.prefs.PreferenceStore
import com.soldedex.iso.dbcore.DataHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.SecuritySettingActivity

class SecuritySwitchCallback(
    private val activity: SecuritySettingActivity,
    private val enabled: Boolean
) :
    BiometricPasswordHelper.PasswordListener {
    override fun cancel() {}

    override fun password(password: String) {
        ToastHelper.getInstance().showToast(
            activity.getString(if (enabled) R.string.open_success else R.string.close_success)
        )
        PreferenceStore.putBoolean("com.soldedex.iso.data.fgds", enabled)
        activity.binding.switchOne.setCheckedNoEvent(enabled)
        // When finger data exists, switchTwo is also turned on, whatever enabled is.
        if (DataHelper.haveFingerData()) {
            activity.binding.switchTwo.setCheckedNoEvent(true)
        }
    }
}
