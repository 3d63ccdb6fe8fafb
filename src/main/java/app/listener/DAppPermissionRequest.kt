package app.listener

import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import app.task.Task
import io.solvotec.application.view.activity.DAppApiActivity
import java.lang.ref.WeakReference

class DAppPermissionRequest(activity: DAppApiActivity, private val bitmap: Bitmap) : Task {
    /**
     * The weak reference keeps a pending task from holding the activity. Once the activity is
     * collected, run and showBitmap do nothing.
     */
    private val activityRef = WeakReference(activity)

    override fun cancel() {

    }

    override fun run() {
        activityRef.get()?.let {
            ActivityCompat.requestPermissions(it, PermissionConstants.PERMISSIONS, 0)
        }
    }

    fun showBitmap() {
        activityRef.get()?.handleBitmap(bitmap)
    }
}
