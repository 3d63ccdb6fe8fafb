/*
 * When the dialog is dismissed, reports the transaction id as a successful transfer to the
 * presenter's view, if one is attached.
 */
package app.wallet4

import android.content.DialogInterface

class TransferSuccessDismissListener(val presenter: SimpleWalletPresenter, val trxId: String) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        presenter.view?.transferSuccess(trxId)
    }
}
