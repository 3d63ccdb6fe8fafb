/*
 * Shows a chain mismatch message filled in with chainName; cancel only closes the dialog, while
 * confirm runs onSure and then closes it.
 */
package app.dialog

import android.app.Dialog
import android.content.Context

import app.util.AppUtils
import app.ui.binding.ChainMismatchDialogBinding
import com.soldedex.iso.dbcore.R

class ChainMismatchDialog(context: Context, chainName: String, onSure: () -> Unit)
    : Dialog(context, 2131951906) {

    init {
        val binding = ChainMismatchDialogBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        binding.tipsText.text = context.getString(R.string.wallet_import_watch_chain_not_match, chainName)
        AppUtils.setThrottledClickListener(binding.btnCancel) {
            dismiss()
        }
        // Both buttons use AppUtils.setThrottledClickListener, so how repeated taps are handled is
        // up to that helper.
        AppUtils.setThrottledClickListener(binding.btnSure) {
            onSure.invoke()
            dismiss()
        }
    }
}
