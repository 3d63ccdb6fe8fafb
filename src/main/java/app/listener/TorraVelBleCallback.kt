/*
 * Reacts to connection events for the TorraVel device screen. On connect it starts a read of the
 * box through the shared helper, and on cancel it stops scanning.
 */
package app.listener

import app.callback2.TaskHandle
import app.dialog3.SearchDialog
import ble.box.ReadRequest
import graphics.content.ContentHolder
import io.solvotec.application.view.activity.TorraVelManageActivity

internal class TorraVelBleCallback(
    private val activity: TorraVelManageActivity
) : TaskHandle {
    override fun onConnected(bleDevice: ContentHolder) {
        // A connection made while the scan presenter is busy is ignored.
        if (activity.scanPresenter.isIdle) {
            activity.scanPresenter.mode = SearchDialog.SearchMode.READ
            with(TorraVelManageActivity.boxHelper) {
                // The request is queued on the shared helper, and its result goes to a
                // TorraVelLoadCallback for the same activity.
                enqueue(ReadRequest(this, TorraVelLoadCallback(activity)))
            }
        }
    }

    override fun cancel() {
        activity.scanPresenter.stop()
    }
}
