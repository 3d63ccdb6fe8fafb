package app.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow

/**
 * Holds the collect / uncollect popup of the Find screen: the window is built from [contentRoot]
 * by [createWindow] and shown by the screen at [anchorView] with [offsetX]/[offsetY].
 */
class CollectPopup(val context: Context?) {
    var contentRoot: View? = null
    var animationStyle = -1
    var focusable = false
    var window: PopupWindow? = null
    var atLocation = false
    var anchorView: View? = null
    var offsetX = 0
    var offsetY = 0
    var remeasureOnLayout = false
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun createWindow(): PopupWindow {
        val popup = PopupWindow(contentRoot, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable)
        if (animationStyle != -1) {
            popup.animationStyle = animationStyle
        }
        popup.isOutsideTouchable = true
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popup.setOnDismissListener { unregisterLayoutListener() }
        window = popup
        return popup
    }

    fun getContentView(): View? = window?.contentView ?: contentRoot

    /** Keeps the shown window at its anchor when its content is laid out again. */
    fun registerLayoutListener() {
        val root = contentRoot ?: return
        unregisterLayoutListener()
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val anchor = anchorView
            if (anchor != null && window?.isShowing == true) {
                window?.update(anchor, offsetX, offsetY, -1, -1)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        layoutListener = listener
    }

    private fun unregisterLayoutListener() {
        layoutListener?.let { contentRoot?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
    }

    fun dismiss() {
        window?.dismiss()
    }
}
