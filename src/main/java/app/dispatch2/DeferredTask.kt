package app.dispatch2

import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPasswordHelper
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import java.io.IOException
import network.CallAdapterFactory
import network.Callback
import network.Response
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
            0 ->{
                val entry = first as SpanTextUtil.Entry
                val value = second as SpanTextUtil
                value.handle(entry.index, entry.content, third as ImportSuccessListener)
            }
            1 ->{
                BiometricPasswordHelper.authenticateSafely(
                    (first as FragmentActivity).supportFragmentManager,
                    PasswordVerifyCallback(second as Postcard, third as InterceptorCallback),
                    true
                )
            }
            else ->{
                // Every kind other than 0 and 1 lands here.
                val task = first as CallAdapterFactory.ExecutorCall.DeliveringCallback
                val call = second as Callback
                val response = third as Response
                // Deliver the response unless the delegate call was canceled
                if (task.`this$0`.delegate.isCanceled()) {
                    // A canceled call reports failure even when a response is present.
                    call.onFailure(task.`this$0`, IOException("Canceled"))
                } else {
                    call.onResponse(task.`this$0`, response)
                }
            }
        }

    }
}
