/*
 * On a tap, stores the dialog's host as blocked if the box is ticked, then closes the dialog and
 * runs its callback.
 */
package app.dialog

import android.view.View
import app.ui.binding.FrameCheckBoxBinding

class ApproveClickListener(val binding: FrameCheckBoxBinding, val dialog: BlockTipsDialog, val value: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (binding.checkBox.isChecked) {
            dialog.addBlockedHost(value)
        }
        dialog.dismiss()
        dialog.onClickListener.invoke()
    }
}
