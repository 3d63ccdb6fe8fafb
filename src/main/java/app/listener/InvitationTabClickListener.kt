package app.listener

import android.view.View
import androidx.core.content.ContextCompat
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.GainInvitationCodeActivity

/**
 * Mode 0 switches to the e-mail tab. Any other mode selects the first payment way, undoing
 * InvitationCodeClickListener's second branch.
 */
class InvitationTabClickListener(
    private val activity: GainInvitationCodeActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (mode) {
            0 -> {
                // switch to receiving the code by e-mail
                activity.run {
                    // The indicators use INVISIBLE so they keep their space and the tab row does
                    // not shift. The input layouts use GONE so only one takes space.
                    binding.phoneIndicator.visibility = View.INVISIBLE
                    binding.emailIndicator.visibility = View.VISIBLE
                    binding.phoneTabText.setTextColor(ContextCompat.getColor(activity, R.color.text_999))
                    binding.emailTabText.setTextColor(ContextCompat.getColor(activity, R.color.text_333))
                    binding.phoneInputLayout.visibility = View.GONE
                    binding.emailInputLayout.visibility = View.VISIBLE
                    receiveMethod = "email"
                }
                Unit
            }
            else -> {
                activity.run {
                    // payWay 0 goes with the first pay layout, as payWay 1 goes with the second.
                    payWay = 0
                    binding.firstPayLayout.visibility = View.VISIBLE
                    binding.secondPayLayout.visibility = View.GONE
                }
                Unit
            }
        }
    }
}
