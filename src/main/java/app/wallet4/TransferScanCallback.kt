/*
 * Handles the answer to the dialog shown after a transfer QR code is scanned. On confirm, it opens
 * the transfer screen through ARouter with the scanned symbol, amount, contract, address and memo
 * as string extras, then finishes the scan view. On cancel, it shows a notice whose dismissal is
 * handled by DismissDispatcher with code 5.
 */
package app.wallet4

import app.image.CheckerListener
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.util.ScanProtocol
import com.soldedex.iso.plugin.eos.presenter.DismissDispatcher
import app.dialog3.ToastHelper

class TransferScanCallback(val protocol: ScanProtocol, val owner: ScanPresenter) : CheckerListener {
    override fun onConfirm() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build("/main/activity/imported/transfer")
            .withString("token_Name", protocol.symbol)
            .withString("transfer_money", protocol.amount)
            .withString("token_Address", protocol.contract)
            .withString("to_Address", protocol.address)
            .withString("trans_memo", protocol.memo)
            .navigation()
        owner.view?.finish()
    }

    override fun cancel() {
        ToastHelper.getInstance().showRes(
            R.string.err_switch_wellt,
            ToastHelper.ToastType.NONE,
            1,
            DismissDispatcher(owner, 5)
        )
    }


}
