/*
 * Turns an amount of EOS into approximate NET bandwidth, the amount divided by the price, and
 * sends the view text such as "≈ 2.0000 kb".
 */
package com.soldedex.iso.plugin.eos.presenter

import java.math.BigDecimal
import java.math.RoundingMode

class NetPriceCallbackImpl(
    private val num: String,
    private val presenter: CreateAccountPresenter
) : CreateAccountPresenter.NetPriceCallback {
    override fun onNetPriceCallback(netPrice: Double) {
        // A price that is zero or negative gives "≈ 0 kb" instead of dividing. For example, num
        // "1" with price 0.5 gives 2.0000 at 4 decimal places.
        val netAmount: BigDecimal = if (BigDecimal(netPrice).compareTo(BigDecimal.ZERO) == 1) {
            BigDecimal(num.toDouble()).divide(
                BigDecimal(netPrice), 4, RoundingMode.HALF_DOWN
            )
        } else {
            BigDecimal(0.00)
        }
        presenter.view?.onNetPrice(
            "\u2248 " + (netAmount.toString() + " " + "kb")
        )
    }
}
