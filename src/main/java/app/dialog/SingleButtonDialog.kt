/*
 * Builds a non-cancelable dialog with a title and one throttled button. Tapping the button closes
 * the dialog first and then runs the callback, and Back cannot close it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context

import com.soldedex.iso.dbcore.R

import app.ui.binding.SingleButtonDialogBinding
import app.util.AppUtils

class SingleButtonDialog(context: Context, title: String, onClickListener: () -> Unit) : Dialog(context, R.style.custom_dialog_style) {
    init {
        val binding = SingleButtonDialogBinding.inflate(layoutInflater)
        binding.title.text = title
        setContentView(binding.root)
        setCancelable(false)
        AppUtils.setThrottledClickListener(binding.btnSure) {
            dismiss();
            onClickListener()
        }
    }
}
