/*
 * Handles the about page's buttons: action 0 closes the activity, and any other action copies a
 * fixed text to the clipboard.
 */
package app.listener

import android.view.View
import io.solvotec.application.view.activity.AboutUsActivity

class AboutUsClickListener(val activity: AboutUsActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }
            else -> {
                activity.copyToClipboard("example_official")
            }
        }
    }
}
