/*
 * Dialog button handler that dismisses the liveness activity's dialog, which must be non-null, and
 * then finishes that activity.
 */
package app.auth

import android.content.DialogInterface
import io.solvotec.auth.activity.FaceLivenessExpActivity

class LivenessDismissListener(private val activity: FaceLivenessExpActivity):DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        activity.dialog!!.dismiss()
        activity.finish()
    }
}
