/*
 * Maps biometric prompt results to two lambdas. Success always runs onSuccess, while errors run
 * onCancel only for lockout, the negative button or a user cancel.
 */
package app.biometric

import androidx.biometric.BiometricPrompt
import app.image.LogUtil
import com.soldedex.iso.dbcore.R

internal class BiometricResultCallback(
    private val onCancel: () -> Unit,
    private val onSuccess: () -> Unit,
) : BiometricHelper.AuthCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        // A lockout is logged before cancelling. Any other unlisted error code runs neither
        // lambda.
        if (BiometricHelper.isLockedOut(errorCode)) {
            LogUtil.logStringResource(R.string.biometric_error_lockout)
            onCancel()
        } else if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON ||
            errorCode == BiometricPrompt.ERROR_USER_CANCELED
        ) {
            onCancel()
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        onSuccess()
    }
}
