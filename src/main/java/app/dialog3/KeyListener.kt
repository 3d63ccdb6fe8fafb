package app.dialog3

import android.content.DialogInterface
import android.view.KeyEvent
import app.dialog.MessageDialogFragment

// Back-key handler shared by dialogs; `type` selects which dialog `view` is.
class KeyListener(private val view:BaseEmitterDialog<*>, val type:Int) : DialogInterface.OnKeyListener {

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        when (type) {
            0 -> {
                val it = view as TextDialogFragment
                // The callback runs only on a first key-down. A null event never matches.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN
                        && event?.repeatCount == 0) {
                    it.listener?.onClickClose()
                }
            }
            else -> {
                val it = view as MessageDialogFragment
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN
                        && event?.repeatCount == 0) {
                    it.onCancel?.invoke()
                }
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's own back handling still runs
        // after the callback.
        return false
    }
}
