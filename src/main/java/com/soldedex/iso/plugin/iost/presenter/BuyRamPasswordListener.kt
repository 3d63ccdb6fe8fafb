/*
 * Handles the password entered for a RAM buy. BuyRamPasswordListener shows a loading dialog and
 * runs buyRam on an RxJava io thread. buyRam decrypts the stored key with that password, turns the
 * entered amount into a coin count at the current buy price, and emits the IOSTTransaction
 * returned by IOSTCoin.buy. The result or error arrives on the Android main thread, where
 * onBuyResult or onBuyError closes the dialog through the shared "test" tag and shows a toast.
 * isViewAlive drops a result when the view's lifecycle is missing or destroyed.
 */
package com.soldedex.iso.plugin.iost.presenter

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
import java.math.RoundingMode

/**
 * Runs inside Flowable.create, so it emits at most one transaction and then completes, or emits an
 * error. An exception thrown anywhere in it also becomes onError and reaches onBuyError.
 */
private fun buyRam(presenter: RamManagePresenter, selectPublics: WalletDataTable, password: String, emitter: io.reactivex.FlowableEmitter<IOSTTransaction>) {
            val rpcUrl = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
            val Key = CryptHelper.decrypt(selectPublics.data, password)
            val params = HashMap<String, Any?>()
            // A missing view, wallet or network makes rpcUrl null, and the !! throws here before
            // any buy is attempted.
            val iost = IOSTCoin(rpcUrl!!)
            var coins = 0L
            // If the amount is unparsable or there is no buy price, the error is reported and no
            // buy is sent.
            try {
                val dataValue =
                    presenter.view?.editCnCpuNum?.text.toString().trim()
                val data = BigDecimal(dataValue)
                // Example: an amount of 10 at a buy_price of 0.03 divides to 333.33 at scale 2,
                // and toLong drops the fraction, giving 333 coins.
                val ramPrice = BigDecimal(presenter.view?.ram?.buy_price!!)
                // Entered amount divided by the current RAM buy price
                coins = ((data).divide(ramPrice, 2, RoundingMode.HALF_DOWN)).toLong()
            } catch (e: Exception) {
                emitter.onError(e)
                return
            }
            // The decrypted key reaches IOSTCoin.buy only through params, under the seckey entry.
            params["seckey"] = Key
            val accountName = presenter.view?.wallet?.accountName
            // When sbdialogIs is checked, the text of geteditCnNumber's field becomes accountInfo.
            // Otherwise accountInfo is the wallet's own accountName, the same value as
            // accountName.
            val accountInfo = if (presenter.view?.sbdialogIs!!.isChecked) {
                presenter.view?.geteditCnNumber()?.text?.trim().toString()
            } else {
                presenter.view?.wallet?.accountName
            }
            val buy = iost.buy(accountName, accountInfo, coins, params)
            // onNext followed by onComplete means the stream carries exactly one transaction.
            emitter.onNext(buy)
            emitter.onComplete()
        }

// Whether the view's lifecycle has not yet reached DESTROYED
private fun isViewAlive(presenter: RamManagePresenter, transaction: IOSTTransaction): Boolean {
            val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
            // A null view, lifecycle owner or lifecycle counts as not alive.
            if (currentState != null) {
                return currentState!! != Lifecycle.State.DESTROYED
            }
            return false
        }

private fun onBuyResult(presenter: RamManagePresenter, transaction: IOSTTransaction) {
            // Uses the same "test" tag as the LoadingDialog created in password, which is how this
            // call finds that dialog and closes it.
            DialogManager.getInstance().dismissByTag("test")
            if (transaction.success) {
                ToastHelper.getInstance().showResToast(
                    R.string.txt_buy_success,
                    ToastHelper.ToastType.SUCCESS
                )
                // The amount field is cleared and refreshLayout's refresh is started only after a
                // successful buy.
                presenter?.view?.editCnCpuNum?.setText("")
                presenter?.view?.refreshLayout?.autoRefresh()
            } else {
                ToastHelper.getInstance().show(R.string.txt_buy_fail)
            }
        }

/**
 * Receives every failure from the stream, including the amount parse error emitted by buyRam, and
 * shows the exception's own message as the toast.
 */
private fun onBuyError(e: Throwable) {
            e.printStackTrace()
            DialogManager.getInstance().dismissByTag("test")
            ToastHelper.getInstance().showToast(e.message)
        }

/**
 * Gets the password from BiometricPasswordHelper and starts the buy. cancel does nothing, so
 * dismissing the prompt sends nothing.
 */
class BuyRamPasswordListener(
    private val presenter: RamManagePresenter,
    private val selectPublics: WalletDataTable,
) :
    BiometricPasswordHelper.PasswordListener {
    override fun cancel() {

    }

    override fun password(password: String) {
        LoadingDialog(presenter?.view?.getContext(), "test").show()
        // subscribeOn moves buyRam onto Schedulers.io, and observeOn brings the result back to the
        // main thread for toasts and view updates. This subscribe overload passes EMPTY_ACTION and
        // RequestMax, so it has no completion handler and requests items without limit.
        io.reactivex.Flowable.create(
                { emitter: io.reactivex.FlowableEmitter<IOSTTransaction> ->
                    buyRam(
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
                { transaction: IOSTTransaction -> onBuyResult(presenter, transaction) },
                { e: Throwable -> onBuyError(e) },
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax.INSTANCE
            )
    }
}
