package display

import android.content.Context
import app.util.ActivityStack

/** Screen sizes for layouts that are measured in code. */
object ScreenUtils {

    /** The screen's width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int = ActivityStack.dpToPx(context, dp)
}
