/*
 * Groups runtime permissions into arrays; the camera group holds only the camera permission.
 */
package app.listener

import android.Manifest

///权限分组
object PermissionConstants {
    val CAMERA_PERMISSIONS =arrayOf(Manifest.permission.CAMERA)
}
