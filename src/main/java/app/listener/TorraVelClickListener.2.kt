package app.listener

import android.view.View
import com.clj.fastble.BleManager
import io.solvotec.application.view.activity.TorraVelManageActivity

class TorraVelClickListener(
  private val activity: TorraVelManageActivity,
  private val mode: Int
) :
  View.OnClickListener {

  override fun onClick(view: View?) {
    when (mode) {
      0 -> {
        activity.finish()
      }
      // Mode 1 disconnects and passes true. Other modes also stop scanning before passing false.
      1 -> {
        TorraVelManageActivity.boxHelper.disconnect()
        activity.showDisconnectedState(true)
      }
      else -> {
        TorraVelManageActivity.boxHelper.disconnect()
        TorraVelManageActivity.boxHelper.scanning = false
        BleManager.getInstance()?.cancelScan()
        activity.showDisconnectedState(false)
      }
    }
  }
}
