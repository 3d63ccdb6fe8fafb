/*
 * Click listener whose action code picks the behavior. Action 0 copies the trimmed transfer name
 * to the clipboard as plain text and shows a success toast. Action 1 finishes the activity, and
 * every other code passes the activity and clicked view to TransferDetailsActivity.handleClick.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import app.dialog3.ToastHelper

import com.soldedex.iso.dbcore.R

import io.solvotec.application.view.activity.TransferDetailsActivity

class TransferDetailsClickListener3(
    private val activity: TransferDetailsActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(null, "" + activity.binding.transferNameText.text.toString().trim())
                clipboard.setPrimaryClip(clip)
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            1 -> {
                activity.finish()
            }
            // Case 2 and the else branch run the same call, so any code other than 0 or 1 behaves
            // like 2.
            2 -> TransferDetailsActivity.handleClick(activity, v)
            else -> TransferDetailsActivity.handleClick(activity, v)
        }
    }
}
