package widget

import android.content.Context
import android.view.View
import app.dialog2.ConfirmDialog

/**
 * The DApp signature confirm (Scatter requestArbitrarySignature): a ConfirmDialog whose message
 * also carries the warning line when showWarning is set.
 */
object SignConfirmDialog {

    @JvmStatic
    fun builder(context: Context) = Builder(context)

    class Builder(val context: Context) {
        var tag: String? = null
        var title: String? = null
        var message: String? = null
        var showWarning = false
        var warningText: String? = null
        var rightText: String? = null
        var rightListener: View.OnClickListener? = null
        var leftListener: View.OnClickListener? = null

        fun title(text: String) = apply { title = text }

        fun build(): ConfirmDialog = ConfirmDialog.builder(context).also {
            it.tag = tag
            it.title = title
            it.message = if (showWarning && !warningText.isNullOrEmpty()) "$message\n$warningText" else message
            it.ok = rightText
            it.rightListener = rightListener
            it.leftListener = leftListener
        }.build()
    }
}
