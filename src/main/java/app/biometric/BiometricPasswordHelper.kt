/*
 * Gets the user's password for an operation, trying the biometric prompt first and falling back to
 * a password dialog. authenticateSafely checks its input and moves the call to the main thread.
 * authenticate then chooses between the prompt and the dialog, and showPasswordDialog passes typed
 * passwords to AuthRequest. Results reach the caller through its PasswordListener, either directly
 * or through AuthRequest. The stored biometric password is read from DataHelper only after the
 * prompt succeeds.
 */
package app.biometric

import android.os.Looper
import androidx.annotation.MainThread
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.biometric.BiometricHelper.authenticate2
import app.image.LogUtil
import app.util.ActivityStack
import app.util.AppUtils
import app.util.LambdaObserver
import com.soldedex.iso.dbcore.DataHelper
import com.soldedex.iso.dbcore.R

object BiometricPasswordHelper {

    /** 通用调用方法 */
    @MainThread
    fun authenticate(
        fragmentManager: FragmentManager,
        passwordListener: PasswordListener,
        isEncryption: Boolean,
    ) {
        // When DataHelper reports no fingerprint data, the prompt is skipped and the dialog opens
        // directly as a first showing, using the caller's isEncryption.
        if (DataHelper.haveFingerData()) {
            val result = BiometricHelper.canAuthenticate2()
            if (result == BiometricManager.BIOMETRIC_SUCCESS) {
                // The prompt is attached to the activity at the top of ActivityStack.
                val fa = if (ActivityStack.activities.isEmpty()) {
                    null
                } else {
                    ActivityStack.activities.lastElement()
                } as FragmentActivity?
                fa!!.authenticate2(promptInfo = BiometricHelper.buildPromptInfo(),
                    callback = object : BiometricHelper.AuthCallback() {
                        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                            super.onAuthenticationError(errorCode, errString)
                            if (BiometricHelper.isLockedOut(errorCode)) {
                                LogUtil.logStringResource(R.string.biometric_error_lockout)
                            }

                            // Only an explicit user cancel ends the flow here. Any other error,
                            // including lockout, falls back to the dialog as a non-first showing
                            // with isEncryption set to true.
                            if (errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                                passwordListener.cancel()
                            } else {
                                showPasswordDialog(fragmentManager, passwordListener, false, true)
                            }

                        }

                        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                            super.onAuthenticationSucceeded(result)
                            val password = DataHelper.getFingerData()
                            // A blank stored password can't be used, so it is cleared and the user
                            // has to type the password instead.
                            if (password.isBlank()) {
                                //如果获取到密码为空，直接打开密码框，并清除密码
                                DataHelper.clearFingerData()
                                showPasswordDialog(fragmentManager, passwordListener, false, true)
                            } else {
                                passwordListener.password(password)
                            }
                        }
                    })
            } else {
                // Biometrics are unavailable or locked out. A lockout is only logged, and the
                // dialog opens as a first showing with the caller's isEncryption.
                if (BiometricHelper.isLockedOut(result)) {
                    LogUtil.logStringResource(R.string.biometric_error_lockout)
                }

                showPasswordDialog(fragmentManager, passwordListener, true, isEncryption)
            }
        } else {
            showPasswordDialog(fragmentManager, passwordListener, true, isEncryption)
        }
    }

    /**
     * 安全执行指纹验证：fragmentManager 为空时直接返回，非主线程时切换到主线程执行
     */
    fun authenticateSafely(fragmentManager: FragmentManager?, passwordListener: PasswordListener, isEncryption: Boolean) {
        if (fragmentManager == null) {
            // Returns without notifying passwordListener, so the caller receives neither cancel
            // nor password.
            AppUtils.logDebug("check fragmentManager is null", TAG)
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            authenticate(fragmentManager, passwordListener, isEncryption)
        } else {
            AppUtils.runOnUiThread {
                authenticate(fragmentManager, passwordListener, isEncryption)
            }
        }
    }

    /**
     * Dismissing the dialog or getting a null result cancels. A non-null password is handed to
     * AuthRequest together with both flags.
     */
    fun showPasswordDialog(fragmentManager: FragmentManager, passwordListener: PasswordListener, isFirstShowDialog: Boolean, isEncryption: Boolean) {
        InputDialogFragment()
            .apply {
                onDismiss = {
                    passwordListener.cancel()
                }
            }
            .showForResult(fragmentManager, "PasswordDialog")
            .subscribe(LambdaObserver { password ->
                if (password == null) passwordListener.cancel() else {
                    AuthRequest(isFirstShowDialog, passwordListener, isEncryption).accept(password)
                }
            })
    }

    /**
     * Receives the outcome of authenticate: cancel when no password is obtained, or password with
     * the obtained value.
     */
    interface PasswordListener {
        fun cancel()
        fun password(password: String)
    }

    private const val TAG = "PasswordUtil"
}
