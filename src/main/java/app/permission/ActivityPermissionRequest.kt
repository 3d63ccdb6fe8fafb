/*
 * Lets a permissions-dispatcher rationale dialog continue or abandon the scoped storage request
 * for a news details screen.
 */
package app.permission

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import io.solvotec.application.news.NewsDetailsActivity
import java.lang.ref.WeakReference

class ActivityPermissionRequest(activity: NewsDetailsActivity) : PermissionRequest {

    /**
     * The activity is held weakly so a pending request does not keep it alive, and both methods do
     * nothing once it is cleared.
     */
    val activityRef: WeakReference<NewsDetailsActivity> = WeakReference(activity)

    override fun proceed() {
        val target = activityRef.get()
        if (target == null) {
            return
        }
        // Code 6 is the same request code that StoragePermissionClickListener uses for its direct
        // scopedStorage request.
        ActivityCompat.requestPermissions(target, StoragePermissions.scopedStorage, 6)
    }

    override fun cancel() {
        val target = activityRef.get()
        if (target == null) {
            return
        }
        target.finish()
    }

}
