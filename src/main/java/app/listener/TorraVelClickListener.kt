/*
 * Routes clicks on the two TorraVel box screens by checking which activity it holds, then
 * branching on the action code.
 */
package app.listener

import android.app.Activity
import android.view.View
import com.clj.fastble.BleManager
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.TorraVelManageActivity

/**
 * Clicks of the TorraVel box screens: on the manage screen [action] is the mode below, on the data-manage
 * screen it is the select-all toggle (0) or the screen's action.
 */
class TorraVelClickListener(private val activity: Activity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        if (activity is TorraVelManageActivity) {
            onManageClick(activity)
            return
        }
        // Any activity that is neither of the two screens makes this cast throw
        // ClassCastException.
        val activity = activity as TorraVelDataManageActivity
        when (action) {
            // When allSelected is true every usable wallet in the fragment is selected; otherwise
            // the selection is cleared.
            0 -> if (activity.allSelected) activity.walletFragment.selectAllUsable() else activity.walletFragment.clearSelection()
            else -> activity.scheduleRefresh()
        }
    }

    private fun onManageClick(activity: TorraVelManageActivity) {
        // On the manage screen, 0 closes it, 1 disconnects the box and shows the disconnected
        // state with true, and any other value stops scanning too and shows it with false.
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                TorraVelManageActivity.boxHelper.disconnect()
                activity.showDisconnectedState(true)
            }
            else -> {
                TorraVelManageActivity.boxHelper.disconnect()
                TorraVelManageActivity.boxHelper.scanning = false
                // The safe call skips cancelling the scan when BleManager.getInstance() returns
                // null.
                BleManager.getInstance()?.cancelScan()
                activity.showDisconnectedState(false)
            }
        }
    }

}
