/*
 * Writes the given text into the input field of the AccountInputFragment tagged with the
 * activity's current import type; the cast throws if no fragment has that tag.
 */
package app.listener

import io.solvotec.application.view.activity.ImportAccountActivity
import wallet.AccountInputFragment

class ImportWatchTextCallback(val activity: ImportAccountActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        (activity.supportFragmentManager.findFragmentByTag(
            activity.importType.toString())
                as AccountInputFragment).binding.inputField.setText(
            text)
    }
}
