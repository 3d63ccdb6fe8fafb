package com.soldedex.iso.plugin.bsc.presenter

import android.view.View
import android.widget.RadioGroup
import com.soldedex.iso.plugin.base.evm.presenter.TransferPresenter as EvmTransferPresenter

/**
 * The BSC transfer presenter is the EVM one (BSC's base chain is ETH; its merged helpers in this
 * package call the same listeners): the transfer screen loads it by this name, and the statics
 * that the helpers call are the EVM one's.
 */
class TransferPresenter : EvmTransferPresenter() {
    companion object {
        @JvmStatic
        fun setAccountText(presenter: EvmTransferPresenter, address: String?) =
            EvmTransferPresenter.setAccountText(presenter, address)

        @JvmStatic
        fun onCustomDataChecked(presenter: EvmTransferPresenter, group: RadioGroup?, checkedId: Int) =
            EvmTransferPresenter.onCustomDataChecked(presenter, group, checkedId)

        @JvmStatic
        fun onEstimateFocusChanged(presenter: EvmTransferPresenter, view: View?, hasFocus: Boolean) =
            EvmTransferPresenter.onEstimateFocusChanged(presenter, view, hasFocus)

        @JvmStatic
        fun onCustomDataFocusChanged(presenter: EvmTransferPresenter, view: View?, hasFocus: Boolean) =
            EvmTransferPresenter.onCustomDataFocusChanged(presenter, view, hasFocus)
    }
}
