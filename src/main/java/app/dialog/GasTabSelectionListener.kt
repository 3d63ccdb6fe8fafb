/*
 * Reacts to tab changes in a GasSettingDialog: choosing the custom tab refreshes the wait time and
 * total fee and shows the custom inputs, while any other tab hides them. Leaving a preset tab
 * copies its fee values from the tab's view tag into the inputs, converted from wei to gwei, and
 * resets the gas limit input.
 */
package app.dialog

import android.view.View
import org.web3j.crypto.transaction.type.TransactionType
import org.web3j.utils.Convert.Unit as GasUnit
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.netcore.bean.GasBean
import com.soldedex.iso.netcore.bean.GasBeanEIP1559
import java.math.BigDecimal
import java.math.RoundingMode

class GasTabSelectionListener(val dialog: GasSettingDialog) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (dialog.isCustomTab(tab)) {
            dialog.fetchWaitTime()
            dialog.updateTotalFee()
            dialog.binding.customGasLayout.visibility = View.VISIBLE
        } else {
            dialog.binding.customGasLayout.visibility = View.GONE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (!dialog.isCustomTab(tab)) {
            if (dialog.gasType == TransactionType.LEGACY) {
                val gasBean = tab?.customView?.tag as? GasBean
                var value: String = gasBean?.fee ?: "0"
                // A missing tag or fee falls back to 0; the division keeps 9 decimals rounded
                // down, so 21500000000 wei becomes 21.5.
                value = BigDecimal(value).divide(GasUnit.GWEI.weiFactor, 9, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
                dialog.binding.gasPriceInput.setText(value)
            } else {
                val gasBeanEip1559 = tab?.customView?.tag as? GasBeanEIP1559
                // Without an EIP-1559 tag the fee inputs keep their text, though the gas limit
                // below is still reset.
                if (gasBeanEip1559 != null) {
                    var value = BigDecimal(gasBeanEip1559.suggestedMaxFeePerGas).divide(GasUnit.GWEI.weiFactor, 9, RoundingMode.FLOOR).stripTrailingZeros().toPlainString()
                    val priorityFeeValue = BigDecimal(gasBeanEip1559.suggestedMaxPriorityFeePerGas)
                        .divide(GasUnit.GWEI.weiFactor, 9, RoundingMode.FLOOR)
                        .stripTrailingZeros().toPlainString()
                    dialog.binding.maxFeeInput.setText(value)
                    dialog.binding.priorityFeeInput.setText(priorityFeeValue)
                }

            }
            dialog.binding.gasLimitInput.setText(dialog.gasLimit)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
