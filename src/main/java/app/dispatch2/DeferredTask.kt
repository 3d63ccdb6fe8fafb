package app.dispatch2

import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPasswordHelper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import router.interceptor.PasswordVerifyCallback

/**
 * kind picks the action, and first, second and third are cast to the types that action needs, so a
 * mismatch throws ClassCastException when run.
 */
class DeferredTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when(kind) {
            // Kind 0 (a span text click; SpanTextUtil stands nowhere) and the else kind (Retrofit's
            // ExecutorCallbackCall delivery): nothing posts them; DeferredTaskLibraryKinds.kt, left out.
            0 ->{
            }
            1 ->{
                BiometricPasswordHelper.authenticateSafely(
                    (first as FragmentActivity).supportFragmentManager,
                    PasswordVerifyCallback(second as Postcard, third as InterceptorCallback),
                    true
                )
            }
            else ->{
            }
        }

    }
}
