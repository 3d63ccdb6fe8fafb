/*
 * Shows the progress of a wallet deletion in TorraVelDataManageActivity and, on success, installs
 * the wallets that remain. onProgress turns the fraction into a percent for both the loading bar
 * and the subtitle, and error shows a failure dialog. success replaces the shared
 * TorraVelManageActivity.walletList with walletsWithKey.first, passes its bytes to boxHelper, and
 * then reloads and schedules a refresh.
 */
package app.listener

import app.callback2.UploadCallback
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.view.activity.TorraVelDataManageActivity
import io.solvotec.application.view.activity.TorraVelManageActivity

/**
 * 删除钱包进度监听器。
 * 用于监听钱包删除过程中的进度，并实时更新UI显示。
 *
 * @property activity TorraVelDataManageActivity的实例，用于访问UI和执行相关操作。
 * @property walletList 待删除的钱包列表。
 * @property walletsWithKey 剩余钱包列表及其数据。
 */
class DeleteWalletProgressListener(
    private val activity: TorraVelDataManageActivity,
    private val walletList: List<WalletTable>,
    private val walletsWithKey: Pair<List<WalletTable>, ByteArray>
) : UploadCallback {

    override fun onProgress(progress: Float) {
        // toInt truncates, so a progress of 0.456 shows as 45, not 46.
        activity.binding.loadingBar.progress = (progress * 100).toInt()
        activity.binding.subtitleText.text = activity.resources.getString(
            R.string.box_data_txt_delete,
            walletList.size.toString(),
            "（${(progress * 100).toInt()}%）"
        )
    }

    override fun error(msg: String) {
        activity.showExecuteDialog(activity.getString(R.string.delete_error))
    }

    override fun success() {
        activity.binding.subtitleText.text = activity.resources.getString(
            R.string.box_data_txt_howmany_delete_wallet_success,
            walletList.size.toString(),
            "（100%）"
        )
        with(TorraVelManageActivity.Companion) {
            // Clearing and refilling keeps the same list instance, so anything holding that list
            // sees the remaining wallets.
            TorraVelManageActivity.walletList.clear()
            TorraVelManageActivity.walletList.addAll(walletsWithKey.first)
            boxHelper.setBoxData(walletsWithKey.second)
        }
        // Reload only after the shared list and box data are replaced, so loadWallets runs after
        // the update.
        activity.loadWallets()
        activity.scheduleRefresh()
    }
}
