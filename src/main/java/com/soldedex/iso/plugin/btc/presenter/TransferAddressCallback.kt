/*
 * Adapts presenter.selectTransferAddressWith to a function type, forwarding each String and
 * BigDecimal pair unchanged.
 */
package com.soldedex.iso.plugin.btc.presenter

import java.math.BigDecimal

internal class TransferAddressCallback(private val presenter: TransferPresenter) : Function1<Pair<String, BigDecimal>, Unit> {
    override fun invoke(pair: Pair<String, BigDecimal>) = presenter.selectTransferAddressWith(pair)
}
