package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.soldedex.iso.dbcore.R

/**
 * A plain message dialog with one confirm button (the face-detection screens' timeout notice).
 */
class CommonDialog(context: Context) : AlertDialog(context) {

    class Builder(val context: Context) {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var positiveText: CharSequence? = null
        var positiveListener: DialogInterface.OnClickListener? = null

        fun build() = CommonDialog(context).also {
            it.setTitle(title)
            it.setMessage(message)
            it.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener)
        }

        /** The flash-exchange home's KYC notice: a message with cancel and confirm buttons running these actions. */
        var tag: String? = null
        var confirmAction: (() -> Unit)? = null
        var cancelAction: (() -> Unit)? = null

        fun setMessage(text: CharSequence) = apply { message = text }

        fun create(): CommonDialog = build().also {
            it.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.dialog_txt_sure)) { _, _ -> confirmAction?.invoke() }
            it.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.dialog_txt_cancel)) { _, _ -> cancelAction?.invoke() }
        }
    }

    companion object {
        fun with(context: Context) = Builder(context)
    }
}
