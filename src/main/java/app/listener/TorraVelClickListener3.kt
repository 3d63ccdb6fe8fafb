package app.listener

import android.view.View
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelClickListener3(
    private val activity: TorraVelManageActivity,
    private val action: Int
) : View.OnClickListener {
    /**
     * 0 triggers the connect button's own click handling. 1 disconnects through the shared helper.
     * Others (the close of the failed box update's message) dismiss the progress dialog.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                with(activity) {
                    with(TorraVelManageActivity) {
                        binding.actionButton.performClick()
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
                    uiHelper.dismiss()
                    showDisconnectedState(false)
                }
            }
        }
    }

}
