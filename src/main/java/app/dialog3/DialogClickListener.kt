/*
 * Handles taps inside AddressOptionsDialog: kind 0 reports onAlreadyContact to the listener, if
 * any, then dismisses; every other kind only dismisses.
 */
package app.dialog3

import android.view.View

class DialogClickListener(private val outer: AddressOptionsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) { when (kind) {
        0 -> {
            val listener = outer.listener
            if (listener != null) {
                listener.onAlreadyContact()
            }
            outer.dismiss()
        }
        else -> {
            outer.dismiss()
        }
    } }
}
