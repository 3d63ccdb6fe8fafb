/*
 * Resumes an intercepted route after a password prompt: the entered password is stored as the
 * "password" extra, the key BackupJumpInterceptor checks on key-pair generator routes, and
 * cancelling interrupts the route.
 */
package router.interceptor

import app.biometric.BiometricPasswordHelper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback

class PasswordVerifyCallback(
    private val postcard: Postcard,
    private val callback: InterceptorCallback
) : BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        postcard.withString("password", password)
        callback.onContinue(postcard)
    }

    override fun cancel() {
        callback.onInterrupt(Throwable("cancel password verification"))
    }
}
