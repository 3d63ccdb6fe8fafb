/*
 * Continues or cancels a pending permission request for either a news details screen or a scan
 * screen. The news details screen asks for legacy storage and the scan screen asks for the camera.
 * Each public constructor fixes a kind tag, and proceed and cancel branch on it to cast the weakly
 * held target back. A cleared reference makes both calls do nothing.
 */
package app.permission

import androidx.core.app.ActivityCompat
import app.listener.PermissionConstants
import permissions.dispatcher.PermissionRequest
import io.solvotec.application.news.NewsDetailsActivity
import io.solvotec.application.view.activity.ScanActivity
import java.lang.ref.WeakReference

class DualTargetPermissionRequest private constructor(type: Int, targetRef: WeakReference<out Any?>) : PermissionRequest {

    val targetRef: WeakReference<out Any?> = targetRef
    /**
     * Kind 0 means news details and 1 means scan. Other values would fall into the scan branch.
     */
    val kind: Int = type

    constructor(activity: NewsDetailsActivity) : this(0, WeakReference(activity)) {
    }

    constructor(activity: ScanActivity) : this(1, WeakReference(activity)) {
    }

    override fun proceed() {
        when (kind) {
            0 -> {
                val target = targetRef.get() as NewsDetailsActivity?
                if (target == null) {
                    return
                }
                // Code 5 matches the direct legacyStorage request that
                // StoragePermissionClickListener makes below API 29.
                ActivityCompat.requestPermissions(target, StoragePermissions.legacyStorage, 5)
            }
            else -> {
                val target = targetRef.get() as ScanActivity?
                if (target == null) {
                    return
                }
                // Request code 9 goes with the camera set.
                ActivityCompat.requestPermissions(target, PermissionConstants.CAMERA_PERMISSIONS, 9)
            }
        }
    }

    /**
     * Declining finishes either target activity.
     */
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
                val target = targetRef.get() as ScanActivity?
                if (target == null) {
                    return
                }
                target.finish()
            }
        }
    }

}
