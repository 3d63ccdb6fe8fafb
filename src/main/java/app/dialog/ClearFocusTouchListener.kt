/*
 * On any touch, drops focus from the owning dialog's four gas fields and hides the keyboard.
 * Returning false leaves the event unconsumed, so the touched view still handles it.
 */
package app.dialog

import android.view.MotionEvent
import android.view.View

class ClearFocusTouchListener(
    val owner: GasSettingDialog
) : View.OnTouchListener {
    override fun onTouch(
        view: View?,
        event: MotionEvent?
    ): Boolean {
        owner.binding.gasPriceInput.clearFocus()
        owner.binding.maxFeeInput.clearFocus()
        owner.binding.priorityFeeInput.clearFocus()
        owner.binding.gasLimitInput.clearFocus()
        owner.hideKeyboard()
        return false
    }
}
