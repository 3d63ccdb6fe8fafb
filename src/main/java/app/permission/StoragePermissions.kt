/*
 * Groups the permission arrays that the request classes and the click listener pass to the system.
 * storage and legacyStorage hold the same two entries. scopedStorage and mediaLocationStorage hold
 * the same three.
 */
package app.permission

import android.Manifest

/**
 * Each property is one array created when the object initialises. The arrays are mutable, so a
 * write into one would change every later request that uses it.
 */
object StoragePermissions {

    /**
     * 存储、读取文件
     */
    val storage = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Android 10 之前（不包括10）
     */
    val legacyStorage = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Android 10 之后（含10）
     */
    val scopedStorage = arrayOf(
            Manifest.permission.ACCESS_MEDIA_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * 访问媒体位置、存储、读取文件
     */
    val mediaLocationStorage = arrayOf(
            Manifest.permission.ACCESS_MEDIA_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    )
}
