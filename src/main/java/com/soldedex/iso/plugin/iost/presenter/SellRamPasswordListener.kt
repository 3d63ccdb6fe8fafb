/*
 * Handles the password entered for a RAM sell. SellRamPasswordListener shows a loading dialog and
 * runs sellRam on an RxJava io thread. sellRam decrypts the stored key with that password,
 * multiplies the entered amount by 1024, and emits the IOSTTransaction returned by IOSTCoin.sell.
 * On the main thread, onSellResult or onSellError closes the dialog by its "test" tag and shows a
 * toast; isViewAlive drops a result when the view's lifecycle is missing or destroyed. Unlike the
 * buy flow, an error is logged through Logger2 and shows a fixed sell-failure message.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.util.Logger2
import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.chain.iost.IOSTTransaction
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.math.BigDecimal

/**
 * Runs inside Flowable.create, so an exception thrown here, such as from the !! on rpcUrl or
 * sbdialogIs, is delivered to onSellError.
 */
private fun sellRam(presenter: RamManagePresenter, selectPublics: WalletDataTable, password: String, emitter: io.reactivex.FlowableEmitter<IOSTTransaction>) {
            val rpcUrl = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
            val Key = CryptHelper.decrypt(selectPublics.data, password)
            val params = HashMap<String, Any?>()
            val iost = IOSTCoin(rpcUrl!!)
            var coins = 0L
            try {
                val dataArr = presenter.view?.editCnCpuNum?.text.toString().trim()
                val data = BigDecimal(dataArr)
                // Example: an entered 1.5 becomes 1536, and 2.0001 becomes 2048.1024, which toLong
                // truncates to 2048.
                coins = data.multiply(BigDecimal(1024)).toLong()
            } catch (e: Exception) {

            }
            params["seckey"] = Key
            val accountName = presenter.view?.wallet?.accountName
            // When sbdialogIs is checked, the text of geteditCnNumber's field is the target;
            // otherwise the wallet's own accountName is used for both arguments.
            val accountInfo = if (presenter.view?.sbdialogIs!!.isChecked) {
                presenter.view?.geteditCnNumber()?.text?.trim().toString()
            } else {
                presenter.view?.wallet?.accountName
            }
            val buy = iost.sell(accountName, accountInfo, coins, params)
            // Exactly one transaction is emitted before completion.
            emitter.onNext(buy)
            emitter.onComplete()
        }

// Whether the view's lifecycle has not yet reached DESTROYED
private fun isViewAlive(presenter: RamManagePresenter, transaction: IOSTTransaction): Boolean {
            val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
            // A null view, lifecycle owner or lifecycle is treated as not alive, and the result is
            // dropped.
            if (currentState != null) {
                return currentState!! != Lifecycle.State.DESTROYED
            }
            return false
        }

private fun onSellResult(presenter: RamManagePresenter, transaction: IOSTTransaction) {
            // The "test" tag matches the LoadingDialog shown in password.
            DialogManager.getInstance().dismissByTag("test")
            if (transaction.success) {
                ToastHelper.getInstance().showResToast(
                    R.string.txt_sell_success,
                    ToastHelper.ToastType.SUCCESS
                )
                // Only a successful sell clears the amount field and starts refreshLayout's
                // refresh.
                presenter?.view?.editCnCpuNum?.setText("")
                presenter?.view?.refreshLayout?.autoRefresh()
            } else {
                ToastHelper.getInstance().show(R.string.txt_sell_fail)
            }
        }

/**
 * Logs the exception text under the "test" tag and shows txt_sell_fail rather than the exception's
 * message.
 */
private fun onSellError(e: Throwable) {
            Logger2.log("test", e.toString())
            DialogManager.getInstance().dismissByTag("test")
            ToastHelper.getInstance().show(R.string.txt_sell_fail)
        }

/**
 * Gets the password from BiometricPasswordHelper and starts the sell; cancel does nothing.
 */
class SellRamPasswordListener(
    private val presenter: RamManagePresenter,
    private val selectPublics: WalletDataTable,
) :
    BiometricPasswordHelper.PasswordListener {
    override fun cancel() {

    }

    override fun password(password: String) {
        LoadingDialog(presenter?.view?.getContext(), "test").show()
        // The io scheduler runs sellRam, and the main thread receives the result for the toast and
        // view updates. EMPTY_ACTION and RequestMax give no completion handler and an unbounded
        // request.
        io.reactivex.Flowable.create(
                { emitter: io.reactivex.FlowableEmitter<IOSTTransaction> ->
                    sellRam(
                        presenter,
                        selectPublics,
                        password,
                        emitter
                    )
                }, io.reactivex.BackpressureStrategy.BUFFER
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .filter { transaction: IOSTTransaction -> isViewAlive(presenter, transaction) }
            .subscribe(
                { transaction: IOSTTransaction -> onSellResult(presenter, transaction) },
                { e: Throwable -> onSellError(e) },
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
            )
    }
}
