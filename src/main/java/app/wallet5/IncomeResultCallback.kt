/*
 * Handles the outcome of a processed transaction result: success shows a success toast and, after
 * a two-second timer, calls loadTokens through LoadConsumer kind 1, while an error only shows an
 * info toast.
 */
package app.wallet5

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import app.dialog3.ToastHelper
import java.util.concurrent.TimeUnit
import app.wallet4.errorPrinterA
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions as RxFunctions
import io.reactivex.schedulers.Schedulers

/**
 * Reports the income claim result and reloads the tokens two seconds after a success.
 */
class IncomeResultCallback(private val viewModel: WalletViewModel) : OnResultCall {

    override fun onCall(transactionId: String) {
        ToastHelper.getInstance().showResId(R.string.vote_txt_income_get_success, ToastHelper.ToastType.SUCCESS)
        // The timer emits a single 0L on the computation scheduler and is observed on the main
        // thread, so loadTokens runs there; errors go to errorPrinterA.
        viewModel.addSubscription(Observable.timer(2, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                LoadConsumer(viewModel, 1),
            errorPrinterA,
            RxFunctions.EMPTY_ACTION,
            RxFunctions.emptyConsumer()))
    }

    override fun onErrorCall(code: Int, message: String?) {
        ToastHelper.getInstance().showResId(R.string.vote_txt_income_get_error, ToastHelper.ToastType.INFO)
    }
}
