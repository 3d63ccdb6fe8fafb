/*
 * Sends a view's focus change to one of several handlers, chosen by the integer selector given at
 * construction. Each case casts the stored target to the type its handler expects, so a selector
 * paired with the wrong target fails with a ClassCastException when focus changes. Selectors 0 to
 * 5 forward to static handlers on gas-setting and per-chain transfer presenters. Any other value
 * treats the target as a GasSettingDialog and checks its fee input against a minimum when the
 * field loses focus.
 */
package com.soldedex.iso.plugin.base.presenter

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.GasInfoEIP1559
import com.soldedex.iso.plugin.bsc.presenter.TransferPresenter
import app.util.AppUtils
import app.dialog.GasSettingDialog
import org.web3j.utils.Convert
import java.math.BigDecimal
import app.dialog3.ToastHelper

class IndexedFocusListener(@JvmField val target: Any, @JvmField val selector: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (selector) {
            0 -> GasSettingCustomPresenter.onGasLimitFocusChanged(target as GasSettingCustomPresenter<*>, view, hasFocus)
            1 -> GasSettingPresenter.onMaxPriorityFocusChanged(target as GasSettingPresenter<*>, view, hasFocus)
            2 -> TransferPresenter.onEstimateFocusChanged(target as TransferPresenter, view, hasFocus)
            3 -> com.soldedex.iso.plugin.eth.presenter.TransferPresenter.onCustomDataFocusChanged(target as com.soldedex.iso.plugin.eth.presenter.TransferPresenter, view, hasFocus)
            4 -> com.soldedex.iso.plugin.okex.presenter.TransferPresenter.onEditAccountFocusChange(target as com.soldedex.iso.plugin.okex.presenter.TransferPresenter, view, hasFocus)
            5 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.onAccountFocusChanged(target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter, view, hasFocus)
            else -> {
                // Any selector outside 0 to 5 lands here, so the target must be a
                // GasSettingDialog.
                val gasSettingDialog = target as GasSettingDialog
                // Nothing is checked while the field has focus, so the user can type partial
                // values freely.
                if (!hasFocus) {
                    val text = gasSettingDialog.binding.feeInput.text
                    val string = text?.toString()
                    if (string != null && !string.isBlank()) {
                        // If there is no EIP-1559 info or its base fee does not parse, minFee
                        // stays null and no clamping happens.
                        val gasInfo: GasInfoEIP1559? = gasSettingDialog.gasInfoEip1559
                        // lower limit: 1.5 x estimated base fee in GWEI, plus 1
                        val minFee = gasInfo?.estimatedBaseFee?.toBigDecimalOrNull()
                            ?.multiply(BigDecimal("1.5"))
                            ?.divide(Convert.Unit.GWEI.weiFactor)
                            ?.add(BigDecimal.ONE)
                            ?.stripTrailingZeros()
                        // Input that does not parse as a number yields null and is left as typed.
                        val enteredFee = string.toBigDecimalOrNull()
                        // For example, an estimatedBaseFee of 20000000000 wei gives 30000000000
                        // after the multiply, 30 after dividing by the GWEI factor, and 31 after
                        // adding one. An entered 25 is then replaced by 31, while 31 or more is
                        // kept.
                        if (enteredFee != null && minFee != null && enteredFee.compareTo(minFee) == -1) {
                            ToastHelper.getInstance().show(AppUtils.getApplication().getString(R.string.transfer_btc_err_max_fee_limit, minFee))
                            // toPlainString is needed because stripTrailingZeros can turn a value
                            // such as 30 into 3E+1, which would show in scientific notation.
                            gasSettingDialog.binding.feeInput.setText(minFee.toPlainString())
                        }
                    }
                    // This runs on every focus loss, even for blank or unparseable input.
                    gasSettingDialog.updateTotalFee()
                }
            }
        }
    }
}
