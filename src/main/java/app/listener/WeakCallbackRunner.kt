/*
 * Acts as a PermissionsDispatcher PermissionRequest for two flows, chosen by which constructor is
 * used. The constructor fixes `kind`, the payload and a weak reference to the screen. The
 * DAppFragment flow with a Bitmap requests storage permissions with code 1 and then saves the
 * bitmap. The TorraVelManageActivity flow with a TaskHandle requests Bluetooth permissions with
 * code 3 and then connects. Once the target has been collected, every method does nothing.
 */
package app.listener

import android.graphics.Bitmap
import androidx.core.app.ActivityCompat
import app.callback2.TaskHandle
import io.solvotec.application.view.activity.TorraVelManageActivity
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

class WeakCallbackRunner : PermissionRequest {
    private val kind: Int
    /**
     * Typed as Any and cast back by kind. Only the constructors set `kind`, so each cast matches
     * the type stored with it.
     */
    private val payload: Any
    private val targetRef: WeakReference<Any>

    constructor(session: DAppFragment, bitmap: Bitmap) {
        kind = 0
        payload = bitmap
        targetRef = WeakReference(session)
    }

    constructor(activity: TorraVelManageActivity, connectListener: TaskHandle) {
        kind = 1
        payload = connectListener
        targetRef = WeakReference(activity)
    }

    override fun proceed() {
        when (this.kind) {
            0 -> {
                val fragment = targetRef.get() as DAppFragment?
                fragment?.requestPermissions(StoragePermissions2.storagePermissions, 1)
            }
            else -> {
                val activity = targetRef.get() as TorraVelManageActivity?
                activity?.let {
                    ActivityCompat.requestPermissions(it, BluetoothPermissions.BTPERMISSION, 3)
                }
            }
        }
    }

    fun deliverResult() {
        when (this.kind) {
            0 -> {
                val fragment = targetRef.get() as DAppFragment?
                fragment?.saveBitmap(payload as Bitmap)
            }
            else -> {
                val activity = targetRef.get() as TorraVelManageActivity?
                activity?.connectBluetooth(payload as TaskHandle)
            }
        }
    }

    /**
     * Denial is ignored for the fragment flow; the Bluetooth flow finishes its activity.
     */
    override fun cancel() {
        when (this.kind) {
            0 -> {
            }
            else -> {
                val activity = targetRef.get() as TorraVelManageActivity?
                activity?.finish()
            }
        }
    }
}
