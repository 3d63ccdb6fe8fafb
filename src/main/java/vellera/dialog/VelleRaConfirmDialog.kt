/*
 * Shows a bottom sheet summarising a pending exchange, with the amount and account on each side
 * plus the rate, and runs onConfirm when the user accepts.
 */
package vellera.dialog

import app.util.AppUtils
import android.content.Context
import app.ui.binding.ItemDetailBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

class VelleRaConfirmDialog(
    context: Context,
    fromSymbol: String,
    fromValue: String,
    fromAccount: String,
    toSymbol: String,
    toValue: String,
    toAccount: String,
    rate: String,
    onConfirm: () -> Unit
) : BottomSheetDialog(context, 2131951901 /* dialog theme */) {

    init {
        val binding = ItemDetailBinding.inflate(layoutInflater)
        binding.tvValue.text = "$fromValue $fromSymbol"
        binding.tvAccount.text = fromAccount
        // The received amount and the rate carry a ≈ prefix to mark them as approximate, unlike
        // the sent amount.
        binding.tvValue2.text = "≈ $toValue $toSymbol"
        binding.tvAccount2.text = toAccount
        binding.tvRate.text = "1 $fromSymbol ≈ $rate $toSymbol"

        setContentView(binding.root)

        AppUtils.setThrottledClickListener(binding.btnClose) { dismiss() }

        AppUtils.setThrottledClickListener(binding.btnVelleRa) {
            onConfirm()
            dismiss()
        }
    }
}
