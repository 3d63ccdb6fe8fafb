/*
 * Shows a dialog whose text is the not_found_utxo string with the given address filled in, and
 * closes it when the throttled confirm button is tapped.
 */
package app.dialog

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import app.ui.binding.FrameLayoutBinding
import com.soldedex.iso.dbcore.R

class NotFoundUtxoDialog constructor(context: Context, address: String): Dialog(context, R.style.BaseDialogTheme) {

    init {
        val binding = FrameLayoutBinding.inflate(layoutInflater)

        binding.content.text = context.getString(R.string.not_found_utxo, address)
        setContentView(binding.root)

        AppUtils.setThrottledClickListener(binding.btnSure) {
            dismiss()
        }
    }
}
