/*
 * Wraps a non-cancelable AlertDialog that shows a title, a description text and a numeric progress
 * bar. show2 builds the AlertDialog once, on its first call, from getView, and reuses it on later
 * calls. getView copies the inflated views into fields so callers can update progress and texts
 * afterwards. The title string is applied only at inflation, so it must be set before the first
 * show2.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.uicore.widget.FontTextView
import com.soldedex.iso.uicore.widget.progress.NumberProgressBar

import app.ui.binding.ProgressItemBinding
import app.dialog2.BaseDialog

class ProgressDialog(context: Context) : BaseDialog(context,"executeDialog") {

    /**
     * Null until the first show2. Until then dismiss does nothing, and it also does nothing while
     * the dialog is hidden.
     */
    private var alertDialog: AlertDialog? = null
    var titleView: FontTextView? = null
    private var descView: FontTextView? = null
    var progressBar: NumberProgressBar? = null
    var title = ""

    override fun getView(): View {
        ProgressItemBinding.inflate(LayoutInflater.from(context)).apply {
            titleView = statusText
            titleView?.text = title
            descView = percentText
            this@ProgressDialog.progressBar = progressBar
            return root
        }
    }

    override fun dismiss() {
        if (alertDialog != null && alertDialog!!.isShowing) {
            try {
                alertDialog!!.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun show2() {
        try {
            if (alertDialog == null) {
                alertDialog =
                    AlertDialog.Builder(context).setCancelable(false)
                        .setView(getView()).create()
                val window = alertDialog?.window
                window?.setBackgroundDrawableResource(R.color.transparent)
                val lp = window?.attributes
                // Dims the screen behind only slightly. The transparent window background set
                // above leaves only the layout's own drawing visible.
                lp?.dimAmount = 0.1f
                window?.attributes = lp
            }
            alertDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun isCancelable(): Boolean {
        return false
    }

    fun setProgressDesc(progressDesc: String) {
        descView?.let {
            it.text = progressDesc
        }
    }

}
