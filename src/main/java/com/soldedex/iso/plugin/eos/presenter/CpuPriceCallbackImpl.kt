/*
 * Turns an amount of EOS into an approximate CPU time, the amount divided by the price, and sends
 * the view text such as "≈ 4.0000 ms".
 */
package com.soldedex.iso.plugin.eos.presenter

import java.math.BigDecimal
import java.math.RoundingMode

class CpuPriceCallbackImpl(
    private val num: String,
    private val presenter: CreateAccountPresenter
) : CreateAccountPresenter.CpuPriceCallback {
    override fun onCpuPriceCallback(cpuPrice: Double) {
        // A price that is zero or negative skips the division and shows "≈ 0 ms". For example, num
        // "1" with price 0.25 gives 4.0000, rounded to 4 places.
        val cpuAmount: BigDecimal = if (BigDecimal(cpuPrice).compareTo(BigDecimal.ZERO) == 1) {
            val eos = BigDecimal(num.toDouble())
            eos.divide(BigDecimal(cpuPrice), 4, RoundingMode.HALF_DOWN)
        } else {
            BigDecimal(0.00)
        }
        presenter.view?.onCpuPrice(
            "\u2248 " + (cpuAmount.toString() + " " + "ms")
        )
    }
}
