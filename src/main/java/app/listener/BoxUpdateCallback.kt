/*
 * Reports the progress and outcome of an upload that syncs a password to the listed wallets,
 * updating the manage activity's progress bar and text. The first element of the pair is the
 * wallet list used for the count and, on success, for replacing the activity's shared walletList;
 * the byte array is not read here.
 */
package app.listener

import android.util.Log
import android.view.View
import app.callback2.UploadCallback
import app.dialog2.MessageDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.view.activity.TorraVelManageActivity

class BoxUpdateCallback(
    private val activity: TorraVelManageActivity,
    private val result: Pair<List<WalletTable>, ByteArray>
) : UploadCallback {

    override fun onProgress(progress: Float) {
        activity.apply {
            // progress is scaled by 100, so 0.42 becomes 42.0, shown as "(42%)" after the
            // wallet-count text.
            val count = progress * 100.0
            Log.d("devtrace", "progress:$count")
            Log.d("devtrace", "progressBar==null${uiHelper.progressBar == null}")
            uiHelper.progressBar?.setProgress(count)
            uiHelper.setProgressDesc(resources.getString(R.string.box_manage_txt_syn_password_how_wallet_progress_alert,result.first.size)+"(${count.toInt()}%)")
        }
    }

    override fun error(message: String) {
        MessageDialog(activity, "updatePwdError", activity.getString(R.string.tips), activity.getString(R.string.update_box_pwd_error),  activity.getString(R.string.close), TorraVelClickListener3(activity, 2), false).show2()
    }

    override fun success() {
        activity.apply {
            TorraVelManageActivity.walletList.apply {
                clear()
                addAll(result.first)
            }
            // sharedPassword becomes the cached password only once the upload has succeeded.
            TorraVelManageActivity.cachedPassword = TorraVelManageActivity.sharedPassword
            uiHelper.progressBar?.visibility = View.GONE
            uiHelper.setProgressDesc(getString(R.string.box_manage_txt_update_success))
            //延时关闭
            handler.postDelayed({
                finish()
            }, 1000)
        }
    }
}
