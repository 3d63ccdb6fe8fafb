/*
 * Handles the invitation screen's tab clicks by mode. Mode 0 switches the form to e-mail delivery
 * by swapping the divider, label colours and visible rows. Other modes set payWay to 0 and show
 * the panel icon again.
 */
package app.listener

import android.view.View
import androidx.core.content.ContextCompat
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.GainInvitationCodeActivity

class InvitationTabClickListener(
    private val activity: GainInvitationCodeActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (mode) {
            0 -> {
                // switch to receiving the code by e-mail
                activity.run {
                    // Only the second divider stays visible, which marks the e-mail tab as
                    // selected.
                    binding.firstDivider.visibility = View.INVISIBLE
                    binding.secondDivider.visibility = View.VISIBLE
                    binding.labelText.setTextColor(ContextCompat.getColor(activity, R.color.text_999))
                    binding.infoText.setTextColor(ContextCompat.getColor(activity, R.color.text_333))
                    binding.searchLayout.visibility = View.GONE
                    binding.amountRow.visibility = View.VISIBLE
                    // This value is what later marks e-mail as the chosen delivery method.
                    receiveMethod = "email"
                }
                Unit
            }
            else -> {
                // These steps undo InvitationCodeClickListener's non-zero mode, which sets payWay
                // 1 and shows the picker icon.
                activity.run {
                    payWay = 0
                    binding.panelIcon.visibility = View.VISIBLE
                    binding.pickerIcon.visibility = View.GONE
                }
                Unit
            }
        }
    }
}
