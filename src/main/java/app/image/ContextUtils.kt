package app.image

import android.app.Activity
import android.content.Context

object ContextUtils {

    /** A context can show a window unless it is missing or an Activity that is finishing or destroyed. */
    @JvmStatic
    fun isContextValid(context: Context?): Boolean =
        context != null && (context !is Activity || !(context.isFinishing || context.isDestroyed))
}
