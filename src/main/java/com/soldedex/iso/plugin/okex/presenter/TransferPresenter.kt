package com.soldedex.iso.plugin.okex.presenter

/**
 * The OKExChain transfer presenter is the EVM one (its base chain is ETH, as BSC's), so the name
 * points there.
 */
typealias TransferPresenter = com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter
