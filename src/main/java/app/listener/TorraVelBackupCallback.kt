/*
 * Reports a wallet backup upload on the backup screen. Progress updates the bar and the label.
 * Success and error both clear the busy flag and then close the screen. On success, the backed-up
 * wallets and key are stored first in the manage screen's shared state.
 */
package app.listener

import android.os.Handler
import app.callback2.UploadCallback
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelManageActivity

internal class TorraVelBackupCallback(private val activity: TorraVelBackupActivity, private val wallets: List<WalletTable>, private val walletsAndKey: Pair<List<WalletTable>, ByteArray>) : UploadCallback {
  override fun onProgress(progress: Float) {
    // Progress is a fraction, so 0.42 becomes 42 on the bar and 42% in the label.
    activity.binding.progressBar.progress = (progress * 100).toInt()
    activity.binding.valueText.text = wallets.size.toString() + activity.resources.getString(R.string.backup_txt_backup, "（" + (progress * 100).toInt() + "%）")
  }

  override fun success() {
    activity.busy = false
    activity.binding.valueText.text = wallets.size.toString() + activity.resources.getString(R.string.backup_txt_backup_success, "（100%）")
    // The shared list is replaced, not merged, with the wallets from walletsAndKey.
    TorraVelManageActivity.Companion.walletList.clear()
    TorraVelManageActivity.Companion.walletList.addAll(walletsAndKey.first)
    TorraVelManageActivity.Companion.boxHelper.saveKey(walletsAndKey.second)
    // The screen closes 1200 ms after success, and the success text stays on screen until then.
    Handler().postDelayed({ activity.finish() }, 1200)
  }

  override fun error(message: String) {
    activity.busy = false
    // The screen finishes from the toast's callback rather than at once.
    ToastHelper.getInstance().show(R.string.backup_txt_backup_fail, ToastHelper.ToastType.INFO, 0) { activity.finish() }
  }
}
