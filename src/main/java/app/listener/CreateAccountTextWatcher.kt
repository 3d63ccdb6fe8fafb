/*
 * Forwards each edited text, trimmed of surrounding whitespace, to the activity's presenter to
 * look up the net price.
 */
package app.listener

import android.text.Editable
import app.util.EmptyTextWatcher
import io.solvotec.application.view.activity.CreateAccountActivity

class CreateAccountTextWatcher(private val activity: CreateAccountActivity) : EmptyTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        CreateAccountActivity.presenterOf(activity).getNetPrice(s.toString().trim())
    }
}
