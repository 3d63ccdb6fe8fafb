package dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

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
    }
}
