package app.listener

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import io.solvotec.application.view.activity.ApplicationLockActivity

class ApplicationLockEditorListener(
    private val activity: ApplicationLockActivity,
) : TextView.OnEditorActionListener {

    /**
     * Returning true consumes every editor action, but only Done triggers the confirm
     * picture's click (iconView), the password check.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.binding.iconView.callOnClick()
        }
        return true
    }
}
