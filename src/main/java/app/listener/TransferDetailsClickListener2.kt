/*
 * Copies the trimmed order id to the clipboard for action 0, or passes every other click to the
 * activity's static handler.
 */
package app.listener

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.TransferDetailsActivity

class TransferDetailsClickListener2(
    private val activity: TransferDetailsActivity,
    private val action: Int
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            val cmb = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip is plain text with no label, and a success toast confirms the copy right
            // after it.
            cmb.setPrimaryClip(
                ClipData.newPlainText(
                    null,
                    "" + activity.binding.orderIdText.text.toString().trim()
                )
            )

            ToastHelper.getInstance().showMessage(
                R.string.copy_txt,
                ToastHelper.ToastType.SUCCESS
            )
        } else {
            // The clicked view is passed on so the shared handler can tell which view fired.
            TransferDetailsActivity.handleClick(activity, view)
        }
    }
}
