/*
 * On the transfer details screen, clickType 0 copies the trimmed address text to the clipboard as
 * unlabeled plain text and shows a success toast. Any other clickType opens the explorer for the
 * clicked view.
 */
package app.iost.cpunet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.iost.activity.TransferDetailsActivity
import app.dialog3.ToastHelper

class TransferDetailsCopyClickListener(private val activity: TransferDetailsActivity, private val clickType: Int):View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType) {
            0 -> {
                activity.run {
                    val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cm.setPrimaryClip(ClipData.newPlainText(null, binding.addressText.text.toString().trim()))
                    ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
                }
            }else -> TransferDetailsActivity.openExplorer(activity,v)
        }
    }
}
