package app.image

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * Keeps a full-screen activity's content above the soft keyboard: once attached, every global
 * layout (KeyboardHeightListener) resizes the content view to the height the keyboard leaves.
 */
class ContentAdjuster(val activity: Activity) {
    var contentView: View? = null
    var frameLayoutParams: FrameLayout.LayoutParams? = null
    var previousHeight = 0

    fun attach() {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val child = content.getChildAt(0) ?: return
        contentView = child
        frameLayoutParams = child.layoutParams as FrameLayout.LayoutParams
        child.viewTreeObserver.addOnGlobalLayoutListener(KeyboardHeightListener(this))
    }

    /** Another name of attach that some screens use. */
    fun adjust() = attach()
}
