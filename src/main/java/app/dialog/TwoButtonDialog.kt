/*
 * Builds a dialog whose Cancel button only closes it and whose Sure button runs the callback
 * before closing. Both buttons use the throttled listener, and the dialog stays cancelable.
 */
package app.dialog

import android.app.Dialog
import android.content.Context

import com.soldedex.iso.dbcore.R

import app.ui.binding.TwoButtonDialogBinding
import app.util.AppUtils

class TwoButtonDialog(context: Context, onSureCallback: () -> Unit) : Dialog(context, R.style.custom_dialog_style) {
    init {
        val binding = TwoButtonDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setThrottledClickListener(binding.btnCancel) { dismiss() }
        AppUtils.setThrottledClickListener(binding.btnSure) { onSureCallback(); dismiss() }
    }
}
