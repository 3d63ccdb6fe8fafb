/*
 * Wraps a pending storage-permission request for a DApp activity. Proceeding asks the system for
 * the storage permissions, and showBitmap hands the kept bitmap back to the activity.
 */
package app.listener

import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import io.solvotec.application.view.activity.DAppApiActivity
import java.lang.ref.WeakReference

class DAppPermissionRequest(activity: DAppApiActivity, private val bitmap: Bitmap) : PermissionRequest {
    /**
     * Held weakly so this request does not keep the activity alive; every call is skipped once the
     * activity has been collected.
     */
    private val activityRef = WeakReference(activity)

    override fun cancel() {

    }

    override fun proceed() {
        activityRef.get()?.let {
            // Request code 0 is the code that the activity's permission result will carry back.
            ActivityCompat.requestPermissions(it, StoragePermissions.storagePermissionList, 0)
        }
    }

    fun showBitmap() {
        activityRef.get()?.handleBitmap(bitmap)
    }
}
