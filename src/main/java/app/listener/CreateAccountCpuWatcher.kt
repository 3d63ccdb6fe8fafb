/*
 * After every edit of the CPU amount field, passes the trimmed text to the CreateAccountActivity
 * presenter's getCpuPrice, so a price is requested on each change.
 */
package app.listener

import android.text.Editable
import app.util.EmptyTextWatcher
import io.solvotec.application.view.activity.CreateAccountActivity

class CreateAccountCpuWatcher(
    private val activity: CreateAccountActivity,
) : EmptyTextWatcher() {

    override fun afterTextChanged(s: Editable) {
        val cpuCount = s.toString().trim()
        CreateAccountActivity.presenterOf(activity).getCpuPrice(cpuCount)
    }
}
