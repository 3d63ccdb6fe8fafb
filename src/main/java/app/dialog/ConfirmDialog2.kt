/*
 * Builds a non-cancelable dialog from FrameTextBinding4 whose only way out is a throttled tap on
 * the sure button; back presses and outside taps leave it open.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import app.ui.binding.FrameTextBinding4

class ConfirmDialog2(context: Context) : Dialog(context, R.style.Theme_Dialog) {
    init {
        val binding = FrameTextBinding4.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)
        AppUtils.setThrottledClickListener(binding.btnSure) {
            dismiss()
        }
    }

}
