package app.util

import android.util.Log

/**
 * The app's log: messages reach logcat only while [enabled] is set.
 */
object Logger2 {

    @JvmField
    var enabled = false

    val isDebug: Boolean
        get() = enabled

    @JvmStatic
    fun log(tag: String, msg: String) {
        if (enabled) Log.i(tag, msg)
    }

    @JvmStatic
    fun logDebug(tag: String, msg: String) {
        if (enabled) Log.d(tag, msg)
    }
}
