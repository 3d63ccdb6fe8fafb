/*
 * Runs an IOST pledge or unpledge once the user has entered the wallet password. password() shows
 * a loading dialog keyed by TAG. It then runs createPledgeTransaction on an IO thread and moves
 * the result to the main thread. There the result passes isLifecycleActive and goes to
 * handlePledgeResult; an error instead is logged and shown as a toast. isType picks the operation,
 * with 1 meaning pledge and any other value meaning unpledge, and it also picks the success and
 * failure strings. The dialog is dismissed through the shared TAG, so the show and dismiss calls
 * must use the same value.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import app.util.Logger2
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.chain.iost.IOSTCoin
import com.soldedex.iso.chain.iost.IOSTTransaction
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog2.DialogManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

/**
 * The presenter's view supplies every input. The wallet row's data is decrypted with the password.
 * isType is passed through unchanged to both the builder and the result handler.
 */
class PledgeResourcesCallback(
    private val presenter: CpuNetManagePresenter,
    private val selectPublics: WalletDataTable,
    private val isType: Int
) : BiometricPasswordHelper.PasswordListener {

    @SuppressLint("CheckResult")
    override fun password(password: String) {
        // The result and error handlers later dismiss this dialog by TAG rather than by reference.
        LoadingDialog(presenter.view?.getContext(), TAG).show()
        // Flowable.create routes any exception thrown in this block to the error consumer below,
        // such as a failed decrypt or a null RPC URL hitting the non-null assertion.
        Flowable.create<IOSTTransaction>({ emitter ->
            createPledgeTransaction(presenter, selectPublics, password, isType, emitter)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Results are dropped once the view is gone
            .filter { isLifecycleActive(presenter, it) }
            .subscribe({ handlePledgeResult(isType, presenter, it) }, {
                logPledgeError(it)
                DialogManager.getInstance().dismissByTag(TAG)
                ToastHelper.getInstance().show(
                    if (isType == 1) R.string.plede_dialogs_err_txt else R.string.plede_dialogs_err_redeem_txt
                )
            })
    }

    override fun cancel() {}

    companion object {
        private const val TAG = "test"

         /**
          * Runs on the main thread. On success it clears the two amount fields and the two
          * estimate labels, then triggers a refresh. On failure it shows the node's message if
          * there is one, else a generic string chosen by isType.
          */
         fun handlePledgeResult(
            isType: Int,
            presenter: CpuNetManagePresenter,
            result: IOSTTransaction
        ) {
            DialogManager.getInstance().dismissByTag(TAG)
            if (result.success) {
                ToastHelper.getInstance().show(
                    if (isType == 1) R.string.cn_manage_txt_success else R.string.plede_dialogs_redeem_success
                )
                presenter.view?.editCnCpuNum?.setText("")
                presenter.view?.editCnNetNum?.setText("")
                presenter.view?.tvCnNetAbout?.setText("")
                presenter.view?.tvCnCpuAbout?.setText("")
                presenter.view?.refreshLayout?.autoRefresh()
            } else if (!TextUtils.isEmpty(result.message)) {
                ToastHelper.getInstance().showMessage(
                    result.message
                )
            } else {
                ToastHelper.getInstance().show(
                    if (isType == 1) R.string.plede_dialogs_err_txt else R.string.plede_dialogs_err_redeem_txt
                )
            }
        }

         /**
          * A null view, owner or lifecycle gives a null state and therefore false, so the item is
          * dropped.
          */
         fun isLifecycleActive(presenter: CpuNetManagePresenter, result: IOSTTransaction): Boolean {
            return presenter.view?.getLifecycleOwner()?.lifecycle?.currentState != null &&
                presenter.view?.getLifecycleOwner()?.lifecycle?.currentState != Lifecycle.State.DESTROYED
        }

         fun logPledgeError(throwable: Throwable) {
            Logger2.log(TAG, throwable.toString())
        }

         fun createPledgeTransaction(
            presenter: CpuNetManagePresenter,
            selectPublics: WalletDataTable,
            password: String,
            isType: Int,
            emitter: FlowableEmitter<IOSTTransaction>
        ) {
            val url = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
            // The decrypted value is sent to the node as the seckey extra and is not used anywhere
            // else in this method.
            val publicKey: String = CryptHelper.decrypt(selectPublics.data, password)
            val extras = HashMap<String, Any>()
            val iostCoin = IOSTCoin(url!!)
            // Only the CPU field is read. The value stays 0.0 when that field is empty or not a
            // number. Otherwise it is truncated, not rounded, to two decimals, so "1.239" becomes
            // 1.23.
            var num = 0.00
            try {
                val trim = presenter.view?.editCnCpuNum?.text.toString().trim()
                num = BigDecimal(trim).setScale(2, RoundingMode.DOWN).toDouble()
            } catch (e: Exception) {
            }
            extras["seckey"] = publicKey
            val result = if (isType == 1) {
                // Pledge to the entered account when the switch is on, else to the wallet itself
                val toName: String? =
                    if (presenter.view?.sBdialogIs?.isChecked!!) presenter.view?.editCnNumber?.text.toString().trim() else presenter.view?.wallet?.accountName
                // The sender is always the wallet's own account; only the receiver depends on the
                // switch.
                iostCoin.pledge(presenter.view?.wallet?.accountName, toName, num, extras)
            } else {
                // When unpledging, the wallet account is used as both the source and the target.
                iostCoin.unpledge(
                    presenter.view?.wallet?.accountName,
                    presenter.view?.wallet?.accountName,
                    num,
                    extras
                )
            }
            // Exactly one item is emitted before completion, so each password entry leads to one
            // result.
            emitter.onNext(result)
            emitter.onComplete()
        }

    }



}
