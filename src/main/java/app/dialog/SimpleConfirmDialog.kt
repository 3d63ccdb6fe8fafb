/*
 * Shows a single-button dialog whose button only closes it, through the throttled click helper,
 * and reports nothing back.
 */
package app.dialog

import android.app.Dialog
import android.content.Context

import app.util.AppUtils
import app.ui.binding.SingleFrameBinding

class SimpleConfirmDialog(context: Context) : Dialog(context, 2131951906) {

    init {
        val binding = SingleFrameBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        AppUtils.setThrottledClickListener(binding.btnSure) {
            dismiss()
        }
    }

}
