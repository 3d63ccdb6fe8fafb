/*
 * Lists the storage-write and camera permissions, exposed to Java as a plain field.
 */
package app.listener

import android.Manifest

object PermissionList {
    @JvmField
    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA)

}
