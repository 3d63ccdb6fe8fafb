package com.soldedex.iso.plugin.bsc.presenter

/**
 * The BSC transfer presenter is the EVM one (BSC's base chain is ETH; its merged helpers in this
 * package call the same listeners), so the name points there.
 */
typealias TransferPresenter = com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter
