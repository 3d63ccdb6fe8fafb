/*
 * Handles clicks on the invitation-code screen: type 0 switches the screen to its phone mode, and
 * any other type closes the activity.
 */
package app.listener

import android.view.View
import androidx.core.content.ContextCompat
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.GainInvitationCodeActivity

class GainInvitationClickListener(private val activity: GainInvitationCodeActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                activity.apply {
                    // Type 0 shows the first divider and hides the second while keeping its space.
                    // It darkens the label text to text_333, dims the info text to text_999, shows
                    // the search layout and removes the amount row from the layout.
                    binding.firstDivider.visibility = View.VISIBLE
                    binding.secondDivider.visibility = View.INVISIBLE
                    binding.labelText.setTextColor(ContextCompat.getColor(activity, R.color.text_333))
                    binding.infoText.setTextColor(ContextCompat.getColor(activity, R.color.text_999))
                    binding.searchLayout.visibility = View.VISIBLE
                    binding.amountRow.visibility = View.GONE
                    // This listener only ever sets receiveMethod to "phone".
                    receiveMethod = "phone"
                }
            }
            else -> activity.finish()
        }
    }
}
