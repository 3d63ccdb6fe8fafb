package app.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog2.BaseDialog

/**
 * A message whose confirm tap hands over to [callback].
 */
class CallbackDialog(context: Context?, private val message: CharSequence?, @JvmField val callback: Callback) :
    BaseDialog(context, "callback") {

    interface Callback {
        fun onConfirm()
    }

    override fun isCancelable(): Boolean = true

    override fun getView(): View {
        val pad = (16 * context.resources.displayMetrics.density).toInt()
        return TextView(context).apply {
            text = message
            setPadding(pad, pad, pad, pad)
            setOnClickListener { callback.onConfirm() }
        }
    }
}
