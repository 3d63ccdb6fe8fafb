/*
 * Continues or cancels a pending permission request for one of two activities. A news details
 * screen asks for media-location storage, and a face detection screen asks for camera access. Each
 * public constructor fixes a kind tag. Both proceed and cancel branch on that tag to cast the
 * weakly held target back to its own type, and they do nothing once that target is cleared.
 */
package app.permission

import androidx.core.app.ActivityCompat
import app.auth.CameraPermissions
import permissions.dispatcher.PermissionRequest
import io.solvotec.application.news.NewsDetailsActivity
import io.solvotec.auth.activity.AuthFaceDetectActivity
import java.lang.ref.WeakReference

class AuthFaceOrDetailsPermissionRequest private constructor(type: Int, targetRef: WeakReference<out Any?>) : PermissionRequest {

    val targetRef: WeakReference<out Any?> = targetRef
    /**
     * Kind 0 means news details and 1 means face detection. Any other value would take the face
     * detection branch, but only the two public constructors pass values in.
     */
    val kind: Int = type

    constructor(activity: NewsDetailsActivity) : this(0, WeakReference(activity)) {
    }

    constructor(activity: AuthFaceDetectActivity) : this(1, WeakReference(activity)) {
    }

    override fun proceed() {
        when (kind) {
            0 -> {
                val target = targetRef.get() as NewsDetailsActivity?
                if (target == null) {
                    return
                }
                // Request code 8 goes with the media-location storage set.
                ActivityCompat.requestPermissions(target, StoragePermissions.mediaLocationStorage, 8)
            }
            else -> {
                val target = targetRef.get() as AuthFaceDetectActivity?
                if (target == null) {
                    return
                }
                // Request code 0 goes with the camera set.
                ActivityCompat.requestPermissions(target, CameraPermissions.CAMERA_PERMISSIONS, 0)
            }
        }
    }

    /**
     * In both branches, cancelling finishes the target activity if it still exists.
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
                val target = targetRef.get() as AuthFaceDetectActivity?
                if (target == null) {
                    return
                }
                target.finish()
            }
        }
    }

}
