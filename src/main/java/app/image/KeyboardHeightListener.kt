/*
 * Resizes an activity's content area when the soft keyboard opens or closes. On every global
 * layout it measures the window's visible frame. When that height has changed, it subtracts any
 * shown navigation bar from the root view's height to find the usable height, then derives the
 * keyboard height. The owner's frameLayoutParams height is set from that result and a layout
 * requested. The owner must have non-null contentView and frameLayoutParams, and its
 * previousHeight is both read and written here.
 */
package app.image

import android.os.Build
import android.provider.Settings
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.graphics.Rect
import java.util.Locale

class KeyboardHeightListener(val owner: ContentAdjuster) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val adjuster = owner
        val rect = Rect()
        adjuster.contentView!!.getWindowVisibleDisplayFrame(rect)
        val displayedHeight = rect.height()
        // Storing previousHeight at the end makes the layout pass started by requestLayout return
        // without work.
        if (displayedHeight != adjuster.previousHeight) {
            val contentHeight = adjuster.contentView!!.rootView.height
            val resources = adjuster.activity.resources
            var navigationBarHeight = 0
            // A zero id means the platform has no such dimension, so navigationBarHeight stays 0.
            val overlap = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (overlap > 0) {
                var hasNavBar = false
                val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
                if (id > 0) hasNavBar = resources.getBoolean(id)
                // A "qemu.hw.mainkeys" value of "1" forces no bar and "0" forces one. Other
                // values, or a reflection failure, keep the config value.
                try {
                    val systemPropertiesClass = Class.forName("android.os.SystemProperties")
                    val m = systemPropertiesClass.getMethod("get", *arrayOf<Class<*>>(String::class.java))
                    val navBarOverride = m.invoke(systemPropertiesClass, *arrayOf<Any>("qemu.hw.mainkeys")) as String
                    if ("1" == navBarOverride) hasNavBar = false
                    else if ("0" == navBarOverride) hasNavBar = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (hasNavBar) {
                    // The brand picks a Settings.Global key, and a nonzero value there counts as a
                    // hidden bar, as does FLAG_FULLSCREEN.
                    val brand = Build.BRAND.uppercase(Locale.ROOT)
                    val key = when (brand) {
                        "HUAWEI" -> "navigationbar_is_min"
                        "XIAOMI" -> "force_fsg_nav_bar"
                        "VIVO", "OPPO" -> "navigation_gesture_on"
                        else -> "navigationbar_is_min"
                    }
                    val hasHiddenNavBar = adjuster.activity.window.attributes.flags and
                        WindowManager.LayoutParams.FLAG_FULLSCREEN == WindowManager.LayoutParams.FLAG_FULLSCREEN
                    val hiddenViaSetting = Settings.Global.getInt(adjuster.activity.contentResolver, key, 0) != 0
                    hasNavBar = !(hasHiddenNavBar || hiddenViaSetting)
                } else hasNavBar = false
                if (hasNavBar) navigationBarHeight = resources.getDimensionPixelSize(overlap)
            }
            val visibleHeight = contentHeight - navigationBarHeight
            // Example: root 2000 and bar 100 give visible 1900. A displayed height of 1100 means a
            // keyboard of 800, which exceeds 475, so height becomes 1100. A displayed height of
            // 1800 gives 100, so height stays 1900.
            val keyboardHeight = visibleHeight - displayedHeight
            if (keyboardHeight > visibleHeight / 4) adjuster.frameLayoutParams!!.height = visibleHeight - keyboardHeight
            else adjuster.frameLayoutParams!!.height = visibleHeight
            adjuster.contentView!!.requestLayout()
            adjuster.previousHeight = displayedHeight
        }
    }
}
