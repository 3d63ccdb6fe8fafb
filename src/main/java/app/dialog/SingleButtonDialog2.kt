/*
 * Shows the FrameTextAltBinding layout as a cancelable dialog in the Theme_Dialog style, where a
 * throttled tap on the sure button dismisses it alongside the usual back press.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import app.ui.binding.FrameTextAltBinding

class SingleButtonDialog2(context: Context) : Dialog(context, R.style.Theme_Dialog) {
    init {
        val binding = FrameTextAltBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setThrottledClickListener(binding.btnSure) {
            dismiss()
        }
    }

}
