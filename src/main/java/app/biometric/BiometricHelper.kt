/*
 * Wraps the AndroidX biometric library for the app. A lazily created BiometricManager answers
 * whether weak biometrics can be used. authenticate2 shows a BiometricPrompt with a given
 * PromptInfo and AuthCallback on the main thread. errorMessage turns prompt error codes into user
 * strings. AuthCallback only logs each event, so subclasses override success and error to act on
 * them.
 */
package app.biometric

import android.util.Log

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.util.AppUtils

import com.soldedex.iso.dbcore.R

/**
 * 生物识别工具类：
 * - [canAuthenticate2] 检查设备支持情况
 * - [authenticate2] 触发生物识别弹窗
 */
object BiometricHelper {
    /**
     * The manager is created from the application context on the first canAuthenticate2 call and
     * reused for every later check.
     */
    val managerLazy = lazy {
        BiometricManager.from(AppUtils.getApplication())
    }
    /**
     * 回调：成功 / 错误字符串 + 错误码
     */
    open class AuthCallback : BiometricPrompt.AuthenticationCallback() {
        /**
         * Called once when the prompt ends without success, including cancel and lockout.
         * Subclasses that call super keep this log line.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            AppUtils.logVerbose("onAuthenticationError: errorCode=$errorCode errString=$errString", "BiometricHelper")
        }
        /**
         * Because this is final, subclasses cannot react to a single unrecognised attempt. The
         * prompt stays open after it, and only an error or a success ends it.
         */
        final override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            AppUtils.logVerbose("onAuthenticationFailed", "BiometricHelper")
        }
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            AppUtils.logVerbose("onAuthenticationSucceeded: $result", "BiometricHelper")
        }
    }
    /** 当前设备是否可以采用生物识别认证 */
    fun canAuthenticate2(): Int {
        // Returns BIOMETRIC_SUCCESS when a weak or stronger biometric is enrolled and usable.
        // Otherwise it returns a BiometricManager error status, such as no hardware or nothing
        // enrolled.
        return managerLazy.value.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
    }
    /**
     * 组装系统 UI.
     */
    fun buildPromptInfo(): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(AppUtils.getApplication().getString(R.string.biometric_auth_title))
            .setSubtitle(AppUtils.getApplication().getString(R.string.biometric_auth_subtitle))
            .setNegativeButtonText(AppUtils.getApplication().getString(R.string.use_pwd_confirm))
            .setConfirmationRequired(false)
            .build()
    /**
     * 触发系统生物识别弹窗。
     */
    fun authenticate2(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: AuthCallback
    ) {
        // Callbacks run on the activity's main executor, so AuthCallback methods may touch views
        // directly.
        val executor = ContextCompat.getMainExecutor(activity)
        // A new prompt is built for each call and attached to the given FragmentActivity.
        BiometricPrompt(activity, executor, callback).authenticate(promptInfo)
    }

    /** The same call on the activity (BiometricPasswordHelper imports it so). */
    @JvmName("authenticate2On")
    fun FragmentActivity.authenticate2(promptInfo: BiometricPrompt.PromptInfo, callback: AuthCallback) =
        authenticate2(this, promptInfo, callback)
    /** 友好的错误提示 */
    fun errorMessage(code: Int): String = when (code) {
        BiometricPrompt.ERROR_HW_NOT_PRESENT -> AppUtils.getApplication().getString(R.string.finge_print_error_hw_not_present)
        BiometricPrompt.ERROR_HW_UNAVAILABLE -> AppUtils.getApplication().getString(R.string.finge_print_error_hw_not_available)
        BiometricPrompt.ERROR_NO_BIOMETRICS -> AppUtils.getApplication().getString(R.string.finge_print_error_no_fingerprints)
        BiometricPrompt.ERROR_USER_CANCELED -> AppUtils.getApplication().getString(R.string.finge_print_error_user_canceled)
        // Temporary and permanent lockout share one message. isLockedOut checks the same two
        // codes.
        BiometricPrompt.ERROR_LOCKOUT,
        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> AppUtils.getApplication().getString(
            R.string.fingerprint_error_lockout
        )
        else -> {
            // Any other code, such as ERROR_TIMEOUT or ERROR_NEGATIVE_BUTTON, is logged at error
            // level and gets a fallback string.
            Log.e("BiometricHelper", "Unknown error code: $code")
            AppUtils.getApplication().getString(2131886607)
        }
    }
    /** 是否因多次失败导致锁定 */
    fun isLockedOut(code: Int) = code == BiometricPrompt.ERROR_LOCKOUT ||
            code == BiometricPrompt.ERROR_LOCKOUT_PERMANENT
}
