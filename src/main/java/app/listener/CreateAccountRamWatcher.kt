/*
 * After every edit of the RAM amount field, passes the trimmed text to the CreateAccountActivity
 * presenter's getRamPrice, so a price is requested on each change.
 */
package app.listener

import android.text.Editable
import app.util.EmptyTextWatcher
import io.solvotec.application.view.activity.CreateAccountActivity

class CreateAccountRamWatcher(
    private val activity: CreateAccountActivity,
) : EmptyTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        val ramCount = s.toString().trim()
        CreateAccountActivity.presenterOf(activity).getRamPrice(ramCount)
    }
}
