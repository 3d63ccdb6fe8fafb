package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.widget.Toast
import java.util.Stack

/**
 * The open activities, newest last (BaseActivity adds and removes them), and the small screen helpers
 * that the screens reach through this holder.
 */
object ActivityStack {

    @JvmField
    var activities: Stack<Activity> = Stack()

    val stack: Stack<Activity>
        get() = activities

    private var lastBusyCheck = 0L

    /** True when the last call was less than 500 ms ago: a second tap of a double tap. */
    @JvmStatic
    fun isBusy(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val busy = now - lastBusyCheck < 500
        lastBusyCheck = now
        return busy
    }

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int =
        (dp * (context?.resources ?: Resources.getSystem()).displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int = dpToPx(context, dp)

    /** The size in whole sp, as TextView.textSize takes it. */
    @JvmStatic
    fun toTextSize(context: Context?, sp: Float): Int = (sp + 0.5f).toInt()

    suspend fun delay(millis: Long) = kotlinx.coroutines.delay(millis)

    @JvmStatic
    fun showMessage(context: Context?, message: CharSequence?) {
        if (context != null && !message.isNullOrEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
