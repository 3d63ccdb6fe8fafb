/*
 * Closes the password dialog on tag 0, cancelling its listener first if one is set, and calls
 * show2 for any other tag.
 */
package app.dialog3

import android.view.View

class InputPasswordDialogClickListener(
    val target: InputPasswordDialog,
    val tag: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (tag) {
            0 -> {
                target.listener?.cancel()
                target.dismiss()
            }
            else -> target.show2()
        }
    }
}
