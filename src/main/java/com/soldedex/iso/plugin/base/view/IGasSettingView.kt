/*
 * Declares a gas-settings screen. It exposes the pack-time and fee labels, the editors for gas
 * price and limit and for max fee and max priority fee with their layouts, and the tab layout with
 * its custom and recommend bindings. It also exposes separate EVM custom gas editors and a fee
 * label.
 */
package com.soldedex.iso.plugin.base.view

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import app.binding.AbstractFourTextBinding
import app.binding.AbstractPlainBinding

interface IGasSettingView : IBaseView {

    /**
     * Every getter here returns a nullable value.
     */
    fun getGasPackTimeTextView(): TextView?
    fun getGasAboutMoneyTextView(): TextView?

    fun getGasPriceLayout(): LinearLayout?
    fun getGasPriceEditText(): EditText?
    fun getGasLimitEditText(): EditText?

    fun getGasCustomLayout(): LinearLayout?
    fun getMaxFeeLayout(): LinearLayout?
    fun getMaxFeeEditText(): EditText?
    fun getMaxPriorityFeeLayout(): LinearLayout?
    fun getMaxPriorityFeeEditText(): EditText?

    fun getGasTabLayout(): TabLayout?
    fun getGasTabCustomBinding(): AbstractPlainBinding?
    fun getGasTypeSwitchView(): TextView?
    fun getEvmCustomGasPriceEdit(): EditText?
    fun getEvmCustomGasLimitEdit(): EditText?
    fun getEvmCustomGasLayout(): View?
    fun getEvmCustomGasFeeText(): TextView?
    fun getGasTabRecommendBinding(): AbstractFourTextBinding?


}
