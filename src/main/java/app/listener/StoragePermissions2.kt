/*
 * Holds the storage read and write permission names and a shared, nullable helper reference.
 */
package app.listener

import android.Manifest

/**
 * 存储读写权限
 */
object StoragePermissions2 {
    var helper: WeakCallbackRunner? = null

    val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )
}
