package com.soldedex.iso.plugin.okex.presenter

import android.view.View
import com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter as EvmTransferPresenter

/**
 * The OKExChain transfer presenter is the EVM one (its base chain is ETH, as BSC's): the transfer
 * screen loads it by this name, and the statics that the helpers call are the EVM one's.
 */
class TransferPresenter : EvmTransferPresenter() {
    companion object {
        @JvmStatic
        fun onEditAccountFocusChange(presenter: EvmTransferPresenter, view: View?, hasFocus: Boolean) =
            EvmTransferPresenter.onEditAccountFocusChange(presenter, view, hasFocus)

        @JvmStatic
        fun onEstimateFocusChanged(presenter: EvmTransferPresenter, view: View?, hasFocus: Boolean) =
            EvmTransferPresenter.onEstimateFocusChanged(presenter, view, hasFocus)

        @JvmStatic
        fun onCustomDataFocusChanged(presenter: EvmTransferPresenter, view: View?, hasFocus: Boolean) =
            EvmTransferPresenter.onCustomDataFocusChanged(presenter, view, hasFocus)
    }
}
