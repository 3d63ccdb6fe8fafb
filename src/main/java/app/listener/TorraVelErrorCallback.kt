/*
 * Handles status reports for the TorraVel manage screen. Only state 100 is acted on: it shows the
 * common error toast, stops the activity's scan and disconnects the box helper. Every other state
 * and the message are ignored.
 */
package app.listener

import app.callback2.StatusCallback
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelErrorCallback(val activity: TorraVelManageActivity) : StatusCallback {

    override fun onStatus(state: Int, message: String) {
        when (state) {
            100 -> {
                ToastHelper.getInstance().showRes(
                    R.string.memory_box_common_error_alert
                )
                with(activity) {
                    scanPresenter.stopScan()
                    // boxHelper is reached through the activity class's companion, so the
                    // disconnect acts on that shared helper and not on this activity instance.
                    TorraVelManageActivity.boxHelper.disconnect()
                }
            }
        }
    }

}
