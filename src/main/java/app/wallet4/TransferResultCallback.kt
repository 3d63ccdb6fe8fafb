/*
 * Reacts to the result of a SimpleWallet transfer submitted through the presenter. A success with
 * an http callback reports the transaction id to that address. A success with another callback
 * closes the SimpleTransfer dialog and shows a long success toast, whose
 * TransferSuccessDismissListener receives the transaction id. Any error closes the dialog and
 * shows a failure toast, with the code and message unused.
 */
package app.wallet4

import android.widget.Toast
import app.api2.ApiServices
import app.dialog2.DialogManager
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.util.SimpleWallet
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import app.wallet4.SimpleWalletPresenter as EosTransferPresenter

class TransferResultCallback(
    private val presenter: EosTransferPresenter,
    private val transfer: SimpleWallet.Transfer
) : OnResultCall {

    /**
     * A null callback only closes the SimpleTransfer dialog. A callback starting with "http"
     * receives result "1" and the transaction id (param) as a GET. Any other value closes the dialog
     * and shows a success toast.
     */
    override fun onCall(transactionId: String) {
        // Copying the property to a local lets the null check smart-cast it to a non-null String
        // for the rest of the method.
        val callback = transfer.callback
        if (callback != null) {
            // The "http" prefix also matches "https" addresses.
            if (callback.startsWith("http")) {
                // This branch does not dismiss the dialog itself. The request's subscription is
                // registered on the presenter.
                presenter.addDisposable(
                    ApiServices.getTapiService()
                        .getWithParams(callback, "1", transactionId).toObservable()
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                            ResponseConsumer(presenter, 1),
                            { t -> ResponseConsumer(presenter, 1).accept(t) }, io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                            io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            } else {
                DialogManager.getInstance().dismissByTag("SimpleTransfer")
                ToastHelper.getInstance().show(
                    R.string.account_txt_success,
                    ToastHelper.ToastType.SUCCESS,
                    Toast.LENGTH_LONG,
                    TransferSuccessDismissListener(
                        presenter,
                        transactionId
                    )
                )
            }
        } else {
            DialogManager.getInstance().dismissByTag("SimpleTransfer")
        }
    }

    override fun onErrorCall(code: Int, message: String?) {
        DialogManager.getInstance().dismissByTag("SimpleTransfer")
        ToastHelper.getInstance().show(R.string.account_txt_fail)
    }
}
