/*
 * Estimates the cost of the entered RAM amount, num times price, and shows it with the current
 * network's chain name.
 */
package com.soldedex.iso.plugin.eos.presenter

import app.wallet.flash.AmountFormatUtil

class RamPriceCallbackImpl(
    private val num: String,
    private val presenter: CreateAccountPresenter
) : CreateAccountPresenter.RamPriceCallback {
    override fun onRamPriceCallback(ramPrice: Double) {
        // For example, num "2" with price 0.05 gives 0.1 before AmountFormatUtil formats it. A
        // null nowNetworkTable throws below.
        val ram: Double = num.toDouble() * ramPrice
        presenter.view?.onRamPrice(
            "\u2248 " + AmountFormatUtil.format(ram) + " "
                    + presenter.nowNetworkTable!!.chainName
        )
    }
}
