/*
 * Calls onClickClose once per back press, on its first ACTION_DOWN only; returning false leaves
 * the key to the dialog's default handling.
 */
package app.dialog3

import android.content.DialogInterface
import android.view.KeyEvent

class DialogKeyListener(private val outer: AmountInputDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) outer.listener?.onClickClose()
        }
        return false
    }
}
