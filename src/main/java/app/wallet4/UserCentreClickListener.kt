/*
 * Click handler for the user centre screen with two modes. Mode 0 opens a picture selector with
 * cropping for a result; any other mode opens the bind page with isSelact 3 when the user token
 * has no email.
 */
package app.wallet4

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import io.solvotec.application.view.activity.UserCentreActivity
import io.solvotec.application.view.dialog.PictureSelectorActivity
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class UserCentreClickListener(
    private val host: UserCentrePresenter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Throws ClassCastException unless the presenter's view is a UserCentreActivity.
                val activity = host.view as UserCentreActivity
                val activityReference: Reference<Activity> = WeakReference(activity)
                // The fragment reference always holds null, so the activity branch below is the
                // one that runs.
                val fragmentReference: Reference<Fragment?> = WeakReference(null)
                val hostActivity = activityReference.get()
                val fragment = fragmentReference.get()
                // Open the picture selector with cropping enabled and no fixed size or ratio
                val intent = Intent(hostActivity, PictureSelectorActivity::class.java)
                intent.putExtra("enable_crop", true)
                intent.putExtra("crop_width", 0)
                intent.putExtra("crop_Height", 0)
                intent.putExtra("ratio_Width", 0)
                intent.putExtra("ratio_Height", 0)
                if (fragment != null) {
                    // Request code 21 identifies this selection in the receiver's
                    // onActivityResult.
                    fragment.startActivityForResult(intent, 21)
                } else {
                    hostActivity!!.startActivityForResult(intent, 21)
                }
            }
            else -> {
                val userToken = host.userToken
                // A null token or email counts as blank, so navigation happens. A set email makes
                // the click do nothing.
                if (userToken?.userEmail.isNullOrBlank()) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/user/bind/phone").withInt("isSelact", 3).navigation()
                }
            }
        }
    }

}
