/*
 * Runnable that updates the data-import screen's progress bar and subtitle. Both branches format
 * the same import string with the list size and a percent label matching the bar value.
 */
package app.listener

import com.soldedex.iso.dbcore.R

import io.solvotec.application.view.activity.TorraVelDataManageActivity

class ImportProgressRunnable(
    private val activity: TorraVelDataManageActivity,
    private val list: List<*>,
    private val mode: Int
) : Runnable {

    override fun run() {
        // Only mode 0 is distinguished: mode 0 shows 68%, while 1, -1 or any other value shows
        // 10%.
        when (mode) {
            0 -> {
                activity.binding.loadingBar.setProgress(68)
                activity.binding.subtitleText.setText(
                    activity.resources.getString(
                        R.string.box_data_txt_import,
                        list.size.toString(),
                        "（68%）"
                    )
                )
            }
            else -> {
                activity.binding.loadingBar.setProgress(10)
                activity.binding.subtitleText.setText(
                    activity.resources.getString(
                        R.string.box_data_txt_import,
                        list.size.toString(),
                        "（10%）"
                    )
                )
            }
        }
    }
}
