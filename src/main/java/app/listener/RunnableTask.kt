/*
 * Runs one of three deferred jobs chosen by action, with its inputs held in three untyped slots
 * that run casts back. Action 0 hands a response to a web view callback through JavaScript. Action
 * 1 gates a router navigation on cloud agreement and then on password verification. Any other
 * value writes data through a ReadManager, and the second constructor sets up that case with
 * action 2.
 */
package app.listener

import androidx.fragment.app.FragmentActivity
import app.biometric.BiometricPasswordHelper
import app.dialog2.BaseDialog
import app.dialog3.CloudAgreementDialog
import ble.box.ReadManager
import app.prefs.PreferenceStore
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import router.interceptor.PassWordVerifyCallback

class RunnableTask : Runnable {
    private val action: Int
    /**
     * Slot order matters, because each action reads first, second and third as different types,
     * and a mismatch throws ClassCastException in run.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?

    constructor(first: Any?, second: Any?, third: Any?, action: Int) {
        this.action = action
        this.first = first
        this.second = second
        this.third = third
    }

    internal constructor(readManager: ReadManager, pwdTips: String, data: ByteArray) {
        this.action = 2
        this.second = readManager
        this.first = pwdTips
        this.third = data
    }

    override fun run() {
        when (action) {
            0 -> {
                val response = first as String
                val method = second as String
                val fragment = third as DAppFragment
                // Escape backslashes, quotes and line terminators so the response stays inside the JS string literal
                val encoded = String.format(
                    "starteosCallbacks[\"%s\"](\"%s\")",
                    method,
                    response.replace("\\", "\\\\").replace("\"", "\\\"")
                        .replace("\n", "\\n").replace("\r", "\\r")
                        .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029")
                )
                fragment.binding.webView.evaluateJavascript(encoded, null)
            }

            1 -> {
                val postcard = first as Postcard
                val activity = second as FragmentActivity?
                val callback = third as InterceptorCallback
                // autoBackup is false when the postcard carries no such extra.
                val autoBackup = postcard.extras.getBoolean("autoBackup", false)
                var isContinue = false
                val agreement: Boolean = PreferenceStore.get("is_agree_cloud_aggreement", false)
                // Without a stored agreement, only the agreement dialog is shown, and the
                // interceptor callback is neither continued nor interrupted here.
                if (!agreement) {
                    val dialog: BaseDialog = CloudAgreementDialog(activity!!, autoBackup)
                    dialog.show()
                    dialog.window.setWindowAnimations(2131952718)
                } else {
                    isContinue = true
                }
                // Verification runs only when the agreement flag was already true.
                // PassWordVerifyCallback receives the postcard and the interceptor callback.
                if (isContinue) {
                    BiometricPasswordHelper.authenticateSafely(
                        activity!!.supportFragmentManager,
                        PassWordVerifyCallback(postcard, callback), true
                    )
                }
            }

            else -> {
                val readManager = second as ReadManager
                val pwdTips = first as String
                val data = third as ByteArray
                // uploadCallback must already be set on the ReadManager, or the !! throws.
                readManager.writeData(pwdTips, data, readManager.uploadCallback!!)
            }

        }
    }


}
