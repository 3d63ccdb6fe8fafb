/*
 * Handles the keyboard Done action by clearing focus from the owning dialog's gas price field, so
 * any focus-change listener on that field sees focus lost. Other actions return false and default
 * handling continues.
 */
package app.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class FocusOnDoneListener(
    val owner: GasSettingDialog
) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            owner.binding.gasPriceInput.clearFocus()
            true
        } else {
            false
        }
    }
}
