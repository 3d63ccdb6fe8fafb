/*
 * Reports the first key event of a back press to the owning GasFeeDialog's listener as a close
 * click, and skips repeats.
 */
package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent

class BackKeyListener(private val owner: GasFeeDialog) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.repeatCount == 0) {
            owner.listener?.onClickClose()
        }
        // Returning false leaves the event unconsumed, so the dialog still runs its own back
        // handling.
        return false
    }

}
