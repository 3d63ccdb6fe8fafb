/*
 * Completes a biometric prompt for a password that was already obtained and decides what the
 * listener receives. On success it saves the password and the device's Android ID through
 * DataHelper, then passes the password on. On error, useStoredPassword chooses between still
 * delivering the password and cancelling.
 */
package app.biometric

import androidx.biometric.BiometricPrompt
import app.image.LogUtil
import app.util.AppUtils
import app.util.DeviceIdUtil
import com.soldedex.iso.dbcore.DataHelper
import com.soldedex.iso.dbcore.R

internal class StoredPasswordCallback(
    private val useStoredPassword: Boolean,
    private val listener: BiometricPasswordHelper.PasswordListener,
    private val password: String,
) : BiometricHelper.AuthCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        if (useStoredPassword) {
            listener.password(password)
        } else {
            listener.cancel()
            if (BiometricHelper.isLockedOut(errorCode)) {
                LogUtil.logStringResource(R.string.biometric_error_lockout)
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        // Saving happens before the listener runs, so code that reacts to the password already
        // sees the stored data.
        DataHelper.setFingerData(password)
        val androidId = DeviceIdUtil.getAndroidID(AppUtils.getApplication())
        DataHelper.setAndroidID(androidId)
        listener.password(password)
    }
}
