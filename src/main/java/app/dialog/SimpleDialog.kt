/*
 * Shows the FrameSingleBinding layout in the Theme_Dialog style; it stays cancelable, so a back
 * press closes it as well as a throttled tap on the sure button.
 */
package app.dialog

import com.soldedex.iso.dbcore.R

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import app.ui.binding.FrameSingleBinding

class SimpleDialog(context: Context) : Dialog(context, R.style.Theme_Dialog) {
    init {
        val binding = FrameSingleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AppUtils.setThrottledClickListener(binding.btnSure) {
            dismiss()
        }
    }

}
