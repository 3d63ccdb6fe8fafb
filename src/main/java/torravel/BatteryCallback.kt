/*
 * Forwards the battery success and fail counts to TorraVelHandler's progress callback and then
 * resets it, but only while operationType is 4; any other operation is just logged.
 */
package torravel

import android.util.Log
import torravel1.BatteryHandler

class BatteryCallback : BatteryHandler() {
    override fun onBattery(success: Int, fail: Int) {
        // 4: 电量查询操作
        if (TorraVelHandler.operationType == 4) {
            TorraVelHandler.progressCallback?.onProgress(success, fail)
            TorraVelHandler.reset()
        } else {
            Log.e(
                "TorraVelHandlerPro",
                "onBattery: callback error!!! operationType is " + TorraVelHandler.operationType
            )
        }
    }
}
