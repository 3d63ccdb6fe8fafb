package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog2.BaseDialog

/**
 * Shows a tip text (e.g. a password hint); tapping the text closes the dialog.
 */
class TipsDialog(context: Context?, private val tips: String?) : BaseDialog(context, "tips") {

    override fun isCancelable(): Boolean = true

    override fun getView(): View {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            text = tips
            setPadding(pad, pad, pad, pad)
            setOnClickListener { dismiss() }
        }
    }
}
