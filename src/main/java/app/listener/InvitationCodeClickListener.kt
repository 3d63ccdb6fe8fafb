/*
 * Handles clicks on the invitation code screen by mode. Mode 0 opens a country code picker and
 * applies the picked calling code and region to the activity. Other modes set payWay to 1 and swap
 * the panel icon for the picker icon.
 */
package app.listener

import android.view.View
import app.dialog.CountryCodeFragment
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.GainInvitationCodeActivity

class InvitationCodeClickListener(
    private val activity: GainInvitationCodeActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        return when (mode) {
            0 -> {
                // let the user pick a country calling code
                CountryCodeFragment.newInstance()
                    .showWithFlowable(activity.supportFragmentManager).subscribe {
                        // The picked value is split at its first comma, so "44,GB" gives "+44" in
                        // the title and "GB" as the region code. Without a comma, both halves are
                        // the whole string.
                        val simc = it.substringBefore(',')
                        activity.regionCode = it.substringAfter(',')
                        activity.binding.titleText.text =
                            "${if (simc.contains("+")) simc else "+$simc"}"
                        activity.binding.titleText.setTextColor(activity.getColor(R.color.text_333))
                    }
                Unit
            }
            else -> {
                // This is the reverse of InvitationTabClickListener's non-zero mode, which sets
                // payWay 0 and restores the panel icon.
                activity.payWay = 1
                activity.binding.panelIcon.visibility = View.GONE
                activity.binding.pickerIcon.visibility = View.VISIBLE
                Unit
            }
        }
    }
}
