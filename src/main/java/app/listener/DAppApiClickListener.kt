/*
 * Handles back actions for the DApp web page. Action 0 steps back in the web view's history when
 * it can. Otherwise it leaves, first opening the main route if the activity was started with the
 * "appstart" extra, then setting RESULT_OK and finishing. Any other action forwards to the back
 * button's own click handling.
 */
package app.listener

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import android.view.View
import io.solvotec.application.view.activity.DAppApiActivity

class DAppApiClickListener(private val activity: DAppApiActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.run {
                    if (binding.webView.canGoBack()) {
                        // The flag is cleared under the activity's lock, which the activity also
                        // holds around it, before the page changes.
                        synchronized(lock) {
                            jsInjected = false
                        }
                        binding.webView.goBack()
                    } else {
                        if (intent.getBooleanExtra("appstart", false)) {
                            ARouter.getInstance().build("/main/activity").navigation()
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
            else -> {
                activity.binding.backButton.callOnClick()
            }
        }
    }

}
