/*
 * Holds the external storage read and write permission names and a nullable shared
 * DAppPermissionRequest.
 */
package app.listener

import android.Manifest

object StoragePermissions {

    val storagePermissionList = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE,
    )

    var sharedInstance: DAppPermissionRequest? = null

}
