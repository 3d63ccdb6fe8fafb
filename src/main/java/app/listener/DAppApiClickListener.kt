package app.listener

import android.app.Activity
import android.view.View
import androidx.appcompat.view.b_2
import io.solvotec.application.view.activity.DAppApiActivity

class DAppApiClickListener(private val activity: DAppApiActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.run {
                    if (binding.webView.canGoBack()) {
                        synchronized(lock) {
                            // Cleared before goBack, so the earlier page starts with jsInjected
                            // false.
                            jsInjected = false
                        }
                        binding.webView.goBack()
                    } else {
                        // When launched with appstart, the main route opens before this screen
                        // finishes.
                        if (intent.getBooleanExtra("appstart", false)) {
                            b_2.l("/main/activity")
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
            }
            else -> {
                // Other actions reuse the back button's handler, so both take the same path.
                activity.binding.backButton.callOnClick()
            }
        }
    }

}
