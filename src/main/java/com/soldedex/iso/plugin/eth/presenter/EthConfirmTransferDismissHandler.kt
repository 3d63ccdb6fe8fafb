package com.soldedex.iso.plugin.eth.presenter

import android.content.DialogInterface
import com.soldedex.iso.plugin.base.evm.presenter.BaseConfirmTransferDismissHandler

/** The ETH confirm screen's transfer-success toast closed (PresenterDismissDispatcher kind 1): the record screen opens. */
object EthConfirmTransferDismissHandler {
    @JvmStatic
    fun onDialogDismiss(presenter: ConfirmTransferPresenter, dialog: DialogInterface?) =
        BaseConfirmTransferDismissHandler.openTransferRecord(presenter.view, presenter.tokenAddress, presenter.tokenName)
}
