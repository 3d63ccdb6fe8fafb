/*
 * Intercepts ARouter navigation to the wallet cloud backup pages and the key-pair generator pages
 * so that a password step happens first. The top entry of ActivityStack, or null when the stack is
 * empty, is passed to the helpers. Routes that need this step hand the InterceptorCallback to a
 * task posted on the main looper or to PassWordVerifyCallback instead of calling it here, so those
 * objects must later continue or interrupt the navigation. Every other route continues at once.
 */
package router.interceptor

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import app.biometric.BiometricPasswordHelper
import app.dispatch2.DeferredTask
import app.listener.RunnableTask
import app.util.ActivityStack

@Interceptor(priority = 9, name = "jump")
class BackupJumpInterceptor : IInterceptor {
    override fun init(context: Context?) {

    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {

        val activity = if (ActivityStack.activities.isEmpty().not()) {
            ActivityStack.activities.lastElement() as FragmentActivity
        } else null

        if (postcard.path == "/main/activity/cloud/backup/wallet") {
            Handler(Looper.getMainLooper()).post(RunnableTask(postcard,activity,callback,1))
        } else if (postcard.path == "/main/activity/cloud/backup/wallet/cloud" && postcard.extras.getString("passWord").isNullOrBlank()) {
            // Asks for the password only when the "passWord" extra is missing or blank;
            // PassWordVerifyCallback stores the entered value under that same key before
            // continuing.
            BiometricPasswordHelper.authenticateSafely(activity?.supportFragmentManager, PassWordVerifyCallback(postcard, callback), true)
        } else if (postcard.path == "/main/activity/keypair/generator/history" || postcard.path == "/main/activity/keypair/generator") {
            val bundle = postcard.extras
            val pwd = bundle.getString("password")

            if (pwd.isNullOrBlank()) {
                Handler(Looper.getMainLooper()).post(
                    DeferredTask(
                        activity,
                        postcard,
                        callback,
                        1
                    )
                )
            } else {
                callback.onContinue(postcard)
            }
        } else {
            callback.onContinue(postcard)
        }
    }
}
