package app.listener

import android.Manifest

/**
 * Bluetooth permissions of the memory box connection: the radio and, for the BLE scan, the location.
 */
object BluetoothPermissions {
    val BTPERMISSION = arrayOf(
        Manifest.permission.BLUETOOTH,
        Manifest.permission.BLUETOOTH_ADMIN,
        Manifest.permission.ACCESS_FINE_LOCATION
    )
}
