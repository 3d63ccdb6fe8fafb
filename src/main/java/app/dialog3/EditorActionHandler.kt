/*
 * On the keyboard's Done action, sends the typed text to the dialog's emitter, completes that
 * emitter, and closes the dialog.
 */
package app.dialog3

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorActionHandler constructor(private val dialog: InputDialog2) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            dialog.emitter.apply {
                onNext(dialog.binding.inputEdit.text.toString())
                onComplete()
            }
            dialog.dismiss()
        }
        // False is returned even after Done, so the text view's own default action handling still
        // runs.
        return false
    }
}
