package com.soldedex.iso.plugin.polygon.presenter

import android.content.DialogInterface
import com.soldedex.iso.plugin.base.evm.presenter.BaseConfirmTransferDismissHandler

/** The Polygon confirm screen's transfer-success toast closed (PresenterDismissDispatcher kind 3): the record screen opens. */
object PolygonConfirmTransferDismissHandler {
    @JvmStatic
    fun onDialogDismiss(presenter: ConfirmTransferPresenter, dialog: DialogInterface?) =
        BaseConfirmTransferDismissHandler.openTransferRecord(presenter.view, presenter.tokenAddress, presenter.tokenName)
}
