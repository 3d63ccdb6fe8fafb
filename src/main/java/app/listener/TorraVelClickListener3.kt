package app.listener

import android.view.View
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelClickListener3(
    private val activity: TorraVelManageActivity,
    private val action: Int
) : View.OnClickListener {
    /**
     * 0 triggers the connect button's own click handling. 1 disconnects through the shared helper.
     * Others connect through uiHelper.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(activity) {
                    with(TorraVelManageActivity) {
                        binding.btnConnect.performClick()
                    }
                }
            }
            1 -> {
                with(activity) {
                    with(TorraVelManageActivity) {
                        boxHelper.disconnect()
                    }
                    // The view is switched to the disconnected state only after disconnect has
                    // been called.
                    showDisconnectedState(true)
                }

            }
            else -> {
                with(activity) {
                    uiHelper.connect()
                    showDisconnectedState(false)
                }
            }
        }
    }

}
