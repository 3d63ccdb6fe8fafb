/*
 * Rates a new cloud backup password on each keystroke. It ticks the upper-case, lower-case, digit
 * and length boxes and records in pwMatch whether all rules pass with a length of 8 to 16. It
 * counts the passed rules into a score from 0 to 4 that picks the label and number of bars. Lastly
 * it asks the screen to refresh its button.
 */
package app.listener

import android.view.View
import app.util.EmptyTextWatcher
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.UpdateCloudBackupPwWalletActivity
import java.util.regex.Pattern

internal class PasswordStrengthWatcher(private val activity: UpdateCloudBackupPwWalletActivity) :
    EmptyTextWatcher() {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val text = s.toString()
        // Each character is matched on its own, so one capital anywhere is enough.
        val upper = text.isNotBlank() && text.any { Pattern.matches("[A-Z]", it.toString()) }
        val lower = text.isNotBlank() && text.any { Pattern.matches("[a-z]", it.toString()) }
        val digit = text.isNotBlank() && text.any { Pattern.matches("[0-9]", it.toString()) }
        activity.binding.upperCheck.isChecked = upper
        activity.binding.lowerCheck.isChecked = lower
        activity.binding.digitCheck.isChecked = digit
        // The length box only checks the lower bound, while pwMatch and the score also require at
        // most 16 characters.
        activity.binding.lengthCheck.isChecked = text.length >= 8
        // Example: "Abc12345" has all three kinds and 8 characters, so pwMatch is true and the
        // score is 4.
        activity.pwMatch = upper && lower && digit && text.length in 8..16
        var strength = 0
        if (upper) {
            strength++
        }
        if (lower) {
            strength++
        }
        if (digit) {
            strength++
        }
        // Example: 17 lower-case letters tick the length box but score only 1, which shows as
        // weak.
        if (text.length in 8..16) {
            strength++
        }
        // At score 0 the whole strength area is hidden, and the bars keep whatever state they last
        // had.
        if (strength == 0) {
            activity.binding.strengthLayout.visibility = View.GONE
        } else {
            activity.binding.strengthLayout.visibility = View.VISIBLE
        }
        when (strength) {
            1 -> {
                activity.binding.strengthLabel.text =
                    activity.resources.getString(com.soldedex.iso.dbcore.R.string.wallet_weak)
                activity.binding.bar1.visibility = View.VISIBLE
                activity.binding.bar2.visibility = View.INVISIBLE
                activity.binding.bar3.visibility = View.INVISIBLE
            }
            2 -> {
                activity.binding.strengthLabel.text =
                    activity.resources.getString(com.soldedex.iso.dbcore.R.string.wallet_middle)
                activity.binding.bar1.visibility = View.VISIBLE
                activity.binding.bar2.visibility = View.VISIBLE
                activity.binding.bar3.visibility = View.INVISIBLE
            }
            3 -> {
                activity.binding.strengthLabel.text =
                    activity.resources.getString(com.soldedex.iso.dbcore.R.string.wallet_strong)
                activity.binding.bar1.visibility = View.VISIBLE
                activity.binding.bar2.visibility = View.VISIBLE
                activity.binding.bar3.visibility = View.VISIBLE
            }
            // A full score looks the same as a score of 3.
            4 -> {
                activity.binding.strengthLabel.text =
                    activity.resources.getString(com.soldedex.iso.dbcore.R.string.wallet_strong)
                activity.binding.bar1.visibility = View.VISIBLE
                activity.binding.bar2.visibility = View.VISIBLE
                activity.binding.bar3.visibility = View.VISIBLE
            }
        }
        // Called last, so the button sees the pwMatch value just set.
        activity.refreshButtonState()
    }
}
