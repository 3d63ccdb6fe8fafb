package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import java.util.UUID

/**
 * The device's id: the ANDROID_ID, the same across launches of one install (the stored fingerprint data is tied to it);
 * [getDeviceUuid] is the UUID drawn from it that the backend requests carry.
 */
object DeviceIdUtil {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getDeviceId(context: Context): String = getAndroidID(context)

    @JvmStatic
    fun getDeviceUuid(context: Context): String =
        UUID.nameUUIDFromBytes(getAndroidID(context).toByteArray()).toString()
}
