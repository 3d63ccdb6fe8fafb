/*
 * Routes the keyboard action key of three different screens through one listener, with mode
 * choosing the owner type and its behaviour.
 */
package app.biometric

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import app.wallet4.SearchPresenter
import io.solvotec.application.view.activity.FindSearchActivity
import app.dialog.GasSettingDialog as GasFeeFragment

/**
 * 输入框的回车事件
 */
class EditorActionHandler(val owner: Any, val mode: Int) : TextView.OnEditorActionListener {
    /**
     * owner must be the type that matches its mode, or the cast fails. A true result tells the
     * system the action was consumed.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = when (mode) {
        0 -> {
            val dialog = owner as InputDialogFragment
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                dialog.binding.leftButton.performClick()
                true
            } else false
        }
        1 -> {
            val activity = owner as FindSearchActivity
            if (actionId == EditorInfo.IME_ACTION_GO) {
                (activity.presenter as SearchPresenter).openUrl(activity.binding.searchInput.text.toString())
            }
            // Always false, even after opening the URL, so the keyboard's default Go handling
            // still runs.
            false
        }
        else -> {
            // Every mode other than 0 and 1 lands here.
            val fragment = owner as GasFeeFragment
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                fragment.binding.nameEdit.clearFocus();true
            } else false
        }
    }
}
