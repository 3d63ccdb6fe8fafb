package app.popup

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * The app's popup over a screen: built with [Builder] around a view, shown at a place with [showAt] and
 * closed with [dismiss] (or a touch outside). While it shows, the screen behind can be dimmed.
 */
class AlertDialogHolder private constructor(private val params: Params) {

    class Params(val context: Context) {
        var view: View? = null
        /** Animation style of the popup window, 0 for the default. */
        var theme = 0
        var dimBehind = false
        /** Alpha of the screen behind while [dimBehind] is on. */
        var dimAlpha = 1f
    }

    class Builder(context: Context) {
        val params = Params(context)

        fun setView(view: View) = apply { params.view = view }

        fun build() = AlertDialogHolder(params)
    }

    private val window = PopupWindow(params.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true).apply {
        if (params.theme != 0) animationStyle = params.theme
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        setOnDismissListener { dimScreen(1f) }
    }

    fun showAt(anchor: View, gravity: Int, x: Int, y: Int) {
        window.showAtLocation(anchor, gravity, x, y)
        if (params.dimBehind) dimScreen(params.dimAlpha)
    }

    fun dismiss() = window.dismiss()

    private fun dimScreen(alpha: Float) {
        val screen = (params.context as? Activity)?.window ?: return
        screen.attributes = screen.attributes.apply { this.alpha = alpha }
    }
}
