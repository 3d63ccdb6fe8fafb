/*
 * Click handler for the transfer details screen: COPY_FROM copies the trimmed textThree text to
 * the clipboard and shows a success toast, and any other copyType calls
 * TransferDetailsActivity.openInExplorer.
 */
package app.vote

import android.view.View
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.tron.activity.TransferDetailsActivity

/**
 * Transfer From Copy Listener
 * Handles copy and explorer actions for TransferDetailsActivity
 */
class TransferFromCopyListener(
    private val activity: TransferDetailsActivity,
    private val copyType: Int
) : View.OnClickListener {

    companion object {
        const val COPY_FROM = 0
    }

    override fun onClick(v: View?) {
        // Any copyType other than 0 reaches the explorer branch.
        when (copyType) {
            COPY_FROM -> {
                // Copy from address
                val clipboard = activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                // The clip has no label, and the text is trimmed so surrounding whitespace is not
                // copied.
                val clip = android.content.ClipData.newPlainText(null, "${activity.binding.textThree.text.toString().trim()}")
                clipboard.setPrimaryClip(clip)
                ToastHelper.getInstance().showMessageRes(R.string.copy_txt, ToastHelper.ToastType.SUCCESS)
            }
            else -> {
                // Open in explorer
                TransferDetailsActivity.openInExplorer(activity)
            }
        }
    }
}
