/*
 * Refunds staked resources once the user has entered the wallet password. On an IO thread it
 * decrypts the stored private key with that password, builds a refund for the wallet's account and
 * permission against the network's default contract, and pushes it through a proxy. The raw
 * response string comes back on the main thread: a transaction_id means success, and otherwise an
 * error message is read from the JSON. A loading dialog is shown first and dismissed by its tag in
 * both the result and the error consumer, and both ask the presenter to refresh afterwards.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog2.DialogManager
import app.eos.EosActionBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import org.json.JSONObject
import app.biometric.BiometricPasswordHelper.PasswordListener
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

/**
 * 手动赎回回调
 */
class ManualRedeemCallback(
    private val presenter: CpuNetManagePresenter,
    private val walletDataTable: WalletDataTable
) : PasswordListener {
    override fun password(password: String) {
        // The tag given here must match the one passed to dismissByTag in both consumers, or the
        // dialog is never closed.
        val loadingDialog = LoadingDialog(presenter.view?.getContext(), "test")
        loadingDialog.show()
        // The subscription is handed to the presenter through addDisposable, so the presenter can
        // dispose it.
        presenter.addDisposable(
            Flowable
                .create(FlowableOnSubscribe<String> {
                    val rpc_url = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
                    // Anything thrown while decrypting, building or pushing inside create goes to
                    // the error consumer below instead of onNext.
                    val privateKeyText = CryptHelper.decrypt(walletDataTable.data, password)
                    val assets = HashMap<String, Any?>()
                    assets["contract"] =
                        DefaultContract.getDefaultContractByNetworkId(
                            presenter.view?.wallet?.networkId!!
                        )
                    val eos = EosActionBuilder(rpc_url, EosPrivateKey(privateKeyText))
                    it.onNext(
                        eos.buildRefund(
                            Name(presenter.view?.wallet?.accountName),
                            Name(walletDataTable.permission),
                            assets
                        ).pushWithProxy()
                    )
                    it.onComplete()
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // Drop results once the view has been destroyed
                .filter {
                    presenter.view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == false
                }
                .subscribe({
                    val context = presenter.view?.getContext()
                    val dialogs_txt =
                        context?.resources?.getString(R.string.plede_dialogs_err_redeem_txt)

                    // A response without transaction_id counts as failed. The code then reads
                    // error.details[0].message. A missing error object or details array (the !!
                    // throws) or any other parse failure falls back to the generic redeem error
                    // text.
                    if (TextUtils.isEmpty(
                            JSONObject(it).optString("transaction_id")
                        )
                    ) {
                        var msg: String
                        try {
                            val error = JSONObject(it).optJSONObject("error")
                            val details = error!!.optJSONArray("details")
                            msg = details!!.optJSONObject(0).optString("message")
                        } catch (e: Exception) {
                            msg = dialogs_txt!!
                        }
                        ToastHelper.getInstance().showText(msg)
                    } else {
                        ToastHelper.getInstance().showTextRes(
                            R.string.plede_dialogs_redeem_success,
                            ToastHelper.Type.SUCCESS
                        )
                        // Both amount inputs are emptied only on success; after a failed response
                        // the user's entries stay.
                        presenter.view?.getEditCnCpuNum()?.setText("")
                        presenter.view?.getEditCnNetNum()?.setText("")
                        presenter.autoRefreshDelay()
                    }
                    // Runs after the toast in both the success branch and the failed-response
                    // branch.
                    DialogManager.getInstance().dismissByTag("test")
                    presenter.autoRefreshDelay()

                }) {
                    // Reached for thrown exceptions, including those raised inside create, as
                    // opposed to a failed response string, which the branch above handles.
                    DialogManager.getInstance().dismissByTag("test")
                    ToastHelper.getInstance().showTextRes(R.string.plede_dialogs_err_redeem_txt)
                    presenter.autoRefreshDelay()
                    it.printStackTrace()
                }
        )
    }

    /**
     * Cancelling the password prompt starts no request and leaves nothing to undo.
     */
    override fun cancel() {
    }


}
