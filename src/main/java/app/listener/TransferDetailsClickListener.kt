/*
 * Handles clicks on the transfer details screen: action 0 copies the receiving account text to the
 * clipboard and shows a success toast, and every other action passes the click and its view to
 * TransferDetailsActivity.handleClick.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.TransferDetailsActivity

class TransferDetailsClickListener(private val activity: TransferDetailsActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        return when (action) {
            0 -> {
                // The string "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
                // ClipboardManager holds.
                val clipboard = activity.getSystemService("clipboard") as ClipboardManager
                // The clicked text (the receiving account) is trimmed so the copy has no surrounding whitespace.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, activity.binding.receivablesNameText.text.toString().trim()))
                ToastHelper.getInstance().show(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            1 -> TransferDetailsActivity.handleClick(activity, view)
            else -> TransferDetailsActivity.handleClick(activity, view)
        }
    }

}
