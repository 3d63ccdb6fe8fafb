/*
 * Continues or cancels a pending permission request for either a news details screen, which asks
 * for storage, or a feedback screen, which asks for PermissionList.permissions. The kind tag set
 * by the constructor chooses the branch and the cast type for the weakly held activity. Unlike the
 * other request classes, cancel closes only the news details screen.
 */
package app.permission

import androidx.core.app.ActivityCompat
import app.listener.PermissionList
import permissions.dispatcher.PermissionRequest
import io.solvotec.application.news.NewsDetailsActivity
import io.solvotec.application.view.activity.FeedbackActivity
import java.lang.ref.WeakReference

class FeedbackOrDetailsPermissionRequest private constructor(type: Int, targetRef: WeakReference<*>) : PermissionRequest {

    val targetRef: WeakReference<*> = targetRef
    /**
     * Kind 0 means news details and 1 means feedback. Any other value follows the feedback branch.
     */
    val kind: Int = type

    constructor(activity: NewsDetailsActivity) : this(0, WeakReference(activity)) {
    }

    constructor(activity: FeedbackActivity) : this(1, WeakReference(activity)) {
    }

    override fun proceed() {
        when (kind) {
            0 -> {
                val target = targetRef.get() as NewsDetailsActivity?
                if (target == null) {
                    return
                }
                // Request code 7 goes with the storage set.
                ActivityCompat.requestPermissions(target, StoragePermissions.storage, 7)
            }
            else -> {
                val target = targetRef.get() as FeedbackActivity?
                if (target == null) {
                    return
                }
                // Request code 2 goes with the feedback screen's permission list.
                ActivityCompat.requestPermissions(target, PermissionList.permissions, 2)
            }
        }
    }

    override fun cancel() {
        when (kind) {
            0 -> {
                val target = targetRef.get() as NewsDetailsActivity?
                if (target == null) {
                    return
                }
                target.finish()
            }
            else -> {
                // The feedback screen stays open when the request is cancelled.
            }
        }
    }

}
