/*
 * Routes focus-change events from several screens to the right handler, picked by an integer kind
 * given at construction. Kinds 0–7 hand the event to a static method on one chain's transfer or
 * gas-setting presenter. Kind 8 looks up a typed token contract in the background. Any other kind
 * checks the gas price typed in a gas-setting dialog against the limits in its GasInfo, then
 * refreshes the dialog's wait time and fee.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import android.view.View
import androidx.lifecycle.viewModelScope
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.GasInfo
import com.soldedex.iso.plugin.base.presenter.GasSettingPresenter
import app.wallet.resolveTokenContractLambda
import app.dialog.GasSettingDialog
import io.solvotec.application.view.activity.CustomTokenCreateActivity
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import org.web3j.utils.Convert
import app.dialog3.ToastHelper
import app.util.AppUtils
import kotlinx.coroutines.launch

/**
 * The target must be the type that the kind's branch casts to, or the first focus change throws
 * ClassCastException; nothing is checked when the object is built.
 */
class FocusLossHandler(val target: Any, val kind: Int) :
    View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            // Kinds 0 to 7 do no work here; they pass the view and focus flag through unchanged to
            // the chain-specific static handler.
            0 -> TransferPresenter.onEditAccountFocusChange(target as TransferPresenter, v, hasFocus)
            1 -> GasSettingPresenter.onMaxFeeFocusChanged(
                target as GasSettingPresenter<*>,
                v,
                hasFocus
            )
            2 -> com.soldedex.iso.plugin.bsc.presenter.TransferPresenter.onCustomDataFocusChanged(
                target as com.soldedex.iso.plugin.bsc.presenter.TransferPresenter,
                v,
                hasFocus
            )
            3 -> com.soldedex.iso.plugin.btc.presenter.TransferPresenter.onAccountFocusChanged(
                target as com.soldedex.iso.plugin.btc.presenter.TransferPresenter,
                v,
                hasFocus
            )
            4 -> com.soldedex.iso.plugin.heco.presenter.TransferPresenter.onAccountFocusChanged(
                target as com.soldedex.iso.plugin.heco.presenter.TransferPresenter,
                v,
                hasFocus
            )
            5 -> com.soldedex.iso.plugin.okex.presenter.TransferPresenter.onEditAccountFocusChange(
                target as com.soldedex.iso.plugin.okex.presenter.TransferPresenter,
                v,
                hasFocus
            )
            6 -> com.soldedex.iso.plugin.optimism.presenter.TransferPresenter.onCustomDataFocusChanged(
                target as com.soldedex.iso.plugin.optimism.presenter.TransferPresenter,
                v,
                hasFocus
            )
            7 -> com.soldedex.iso.plugin.polygon.presenter.TransferPresenter.onCustomDataFocusChanged(
                target as com.soldedex.iso.plugin.polygon.presenter.TransferPresenter,
                v,
                hasFocus
            )
            8 -> {
                val activity = target as CustomTokenCreateActivity
                if (!hasFocus) {
                    val contract = activity.binding.contractInput.text.toString()
                    // Look up the entered contract once the field loses focus
                    if (!contract.isBlank()) {
                        val viewModel = activity.viewModel
                        // The lookup runs on the IO dispatcher inside viewModelScope, so it is
                        // cancelled when the ViewModel is cleared and never blocks the focus
                        // callback.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.resolveTokenContractLambda(contract) }
                    }
                }
            }
            else -> {
                // Fallback for every kind not matched above, not just one value.
                val dialog = target as GasSettingDialog
                if (!hasFocus) {
                    val text = dialog.binding.gasPriceInput.text
                    val input: String? = text?.toString()
                    // Empty or unparsable input counts as zero, so it falls below any nonzero
                    // minimum and gets raised to it.
                    val price = input?.toBigDecimalOrNull() ?: BigDecimal.ZERO
                    val gasInfo: GasInfo? = dialog.gasInfo
                    if (gasInfo != null) {
                        val maxPrice = gasInfo.max.toBigDecimalOrNull() ?: BigDecimal.ZERO
                        // A max that is missing, unparsable or zero skips both checks, because the
                        // minimum check is nested inside this one.
                        if (maxPrice != BigDecimal.ZERO) {
                            val unit = Convert.Unit.GWEI
                            // Clamp the entered price into the allowed range, converted to gwei
                            val maxGwei = maxPrice.divide(unit.weiFactor, 9, RoundingMode.FLOOR)
                            // compareTo ignores scale, so typing "50.0" against a 50 gwei max is
                            // not clamped.
                            if (price.compareTo(maxGwei) == 1) {
                                // Trailing zeros are stripped and plain notation is used, so
                                // 50.000000000 is shown as "50", not "5E+1".
                                val limit = maxGwei.stripTrailingZeros().toPlainString()
                                dialog.binding.gasPriceInput.setText(limit)
                                ToastHelper.getInstance().show(
                                    AppUtils.getContext().getString(R.string.transfer_btc_err_gas_price_too_bigger, limit),
                                    ToastHelper.ToastType.NONE,
                                    0,
                                    null
                                )
                            }
                            val minPrice = gasInfo.min.toBigDecimalOrNull() ?: BigDecimal.ZERO
                            if (minPrice != BigDecimal.ZERO) {
                                val minGwei = minPrice.divide(unit.weiFactor, 9, RoundingMode.FLOOR)
                                if (price.compareTo(minGwei) == -1) {
                                    val limit = minGwei.stripTrailingZeros().toPlainString()
                                    dialog.binding.gasPriceInput.setText(limit)
                                    ToastHelper.getInstance().show(
                                        AppUtils.getContext().getString(R.string.transfer_btc_err_gas_price_too_samll, limit),
                                        ToastHelper.ToastType.NONE,
                                        0,
                                        null
                                    )
                                }
                            }
                        }
                    }
                    // Wait time, fee and its fiat total are refreshed on every focus loss, even when
                    // gasInfo is null or nothing was clamped.
                    dialog.fetchWaitTime()
                    dialog.updateTotalFee()
                }
            }
        }
    }

}
