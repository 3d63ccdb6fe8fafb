/*
 * Checks the owning dialog's gas inputs when a field loses focus, and mode picks the check. Mode 0
 * checks the gas limit and any other value checks the priority fee. Both paths end by
 * recalculating the total fee, and the tip path first refreshes the wait-time estimate.
 */
package app.dialog

import android.view.View
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import java.math.BigDecimal
import java.math.BigInteger

class FieldFocusListener(
    val owner: GasSettingDialog,
    val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        view: View?,
        hasFocus: Boolean
    ) {
        when (mode) {
            // limit
            0 -> {
                if (!hasFocus) {
                    // The comparison runs only when the owner's gasLimit string parses as an
                    // integer. Blank or non-numeric input counts as zero, so with a baseline of
                    // 21000 an empty field shows the too-small warning. The input itself is not
                    // changed here.
                    val feeCal = owner.gasLimit.toBigIntegerOrNull()
                    if (feeCal != null) {
                        val list = (owner.binding.gasLimitInput.text.toString()).toBigIntegerOrNull() ?: BigInteger.ZERO
                        if (list < feeCal) {
                            ToastHelper.instance.message(R.string.transfer_btc_err_gas_limit_too_small)
                        }
                    }
                    owner.updateTotalFee()
                }
            }
            // tip
            else -> {
                if (!hasFocus) {
                    val list = owner.binding.priorityFeeInput.text?.toString()
                    if (!list.isNullOrBlank()) {
                        list.toBigDecimalOrNull()?.let {
                            // A value below 1, such as 0.5, shows the warning and is replaced with
                            // "1". Blank or unparsable text is left as it is.
                            if (it < BigDecimal.ONE) {
                                ToastHelper.instance.message(
                                    R.string.transfer_btc_err_max_priority_limit
                                )
                                owner.binding.priorityFeeInput.setText("1")
                            }
                        }
                    }
                    owner.fetchWaitTime()
                    owner.updateTotalFee()
                }
            }
        }
    }
}
