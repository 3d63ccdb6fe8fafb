/*
 * Holds the single camera permission for runtime requests.
 */
package app.auth

import android.Manifest

object CameraPermissions{val CAMERA_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)}
