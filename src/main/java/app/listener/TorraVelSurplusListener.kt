/*
 * Updates the activity's surplus text, color and icon from a progress percentage in three bands.
 * After every progress report it schedules loadBindData again. An error instead shows the
 * disconnected state and schedules nothing.
 */
package app.listener

import androidx.core.content.ContextCompat
import app.callback2.ProgressCallback
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelSurplusListener(private val activity: TorraVelManageActivity) : ProgressCallback {

    override fun onProgress(progress: Int, progressError: Int) {
        // The bands are above 50, 21 to 50, and 20 or below (including negative values). For
        // example, 50 lands in the middle band and 51 in the top band.
        when {
            progress > 50 -> {
                activity.binding.tvSurplus.setTextColor(ContextCompat.getColor(activity, R.color.text_666))
                activity.binding.ivSurplus.setImageResource(2131230879)
                activity.binding.tvSurplus.text = String.format("%s%% ${activity.resources.getString(R.string.box_manage_txt_surplus)}", progress)
            }
            progress in 21..50 -> {
                activity.binding.tvSurplus.setTextColor(ContextCompat.getColor(activity, R.color.text_666))
                activity.binding.ivSurplus.setImageResource(2131230881)
                activity.binding.tvSurplus.text = String.format("%s%% ${activity.resources.getString(R.string.box_manage_txt_surplus)}", progress)
            }
            else -> {
                activity.binding.tvSurplus.setTextColor(ContextCompat.getColor(activity, 2131100519))
                // This band shows a separate charge-prompt string, formatted with the progress
                // value.
                activity.binding.tvSurplus.text = activity.resources.getString(R.string.box_manage_txt_surplus_please_charge_at_onece, progress.toString())
                activity.binding.ivSurplus.setImageResource(2131230880)
            }
        }


        // The delay is 2000 × 60 = 120000 ms, which is two minutes.
        activity.handler.postDelayed(Runnable(activity::loadBindData), 2000 * 60.toLong())
    }

    override fun error(errorMessage: String) {
        activity.showDisconnectedState(false)
    }
}
