/*
 * Shows a success dialog stating the expected exchange time for the source chain, closable only
 * through its confirm button.
 */
package vellera.dialog

import app.util.AppUtils
import android.app.Dialog
import android.content.Context
import app.ui.binding.VelleRaSuccessDialogBinding
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network

class VelleRaSuccessDialog(
    context: Context,
    fromChainType: String,
    onConfirm: () -> Unit
) : Dialog(context) {
    init {
        val binding = VelleRaSuccessDialogBinding.inflate(layoutInflater)

        // Together with the empty onBackPressed, this leaves the confirm button as the user's only
        // way to close the dialog.
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)

        // fromChainType is compared with each listed network's chainName; with no match find
        // returns null and the when below falls through to 5min.
        val network =
            arrayOf(Network.BTC, Network.USDT, Network.ETH, Network.EOS, Network.BOS, Network.MEETONE, Network.TRON, Network.IOST).find { it.chainName == fromChainType }

        val time = when (network) {
            Network.BTC, Network.USDT -> "30min"
            Network.ETH, Network.TRON, Network.IOST -> "10min"
            else -> "5min"
        }
        binding.tvContentText.text = context.getString(
            R.string.flash_exchange_success_content_text, time
        )

        AppUtils.setOnDebouncedClickListener(binding.btnConfirm) {
            onConfirm.invoke()
            dismiss()
        }
    }

    // Back presses are ignored
    override fun onBackPressed() {

    }
}
