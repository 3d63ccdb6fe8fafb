/*
 * Runs a refund transaction once the user enters a password. password() shows a loading dialog
 * tagged "test" and builds the transaction on an IO thread. It delivers the node's JSON reply on
 * the main thread, where success clears the input fields and failure shows the node's error
 * message or a generic one. The dialog is closed on both the success and error paths, and the list
 * is refreshed.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog2.DialogManager
import app.eos.EosActionBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import org.json.JSONObject
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.dialog3.ToastHelper.ToastType

class ManualRedeemPasswordListener(
    private val presenter: CpuNetManagePresenter,
    private val selectPublics: WalletDataTable
) : BiometricPasswordHelper.PasswordListener {
    /**
     * Decrypts the private key stored with selectPublics, signs a refund for the wallet's account
     * and that permission, and emits the pushed response as one string before completing. Any
     * exception thrown here reaches the subscriber's error callback.
     */
    @Throws(Exception::class)
    fun redeemTransaction(it: FlowableEmitter<String>, password: String) {
        val rpcUrl = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
        // A wrong password makes decryption fail here, and the error path shows the generic redeem
        // error.
        val privateKeyStr = CryptHelper.decrypt(selectPublics.data, password)
        val actionParam: MutableMap<String, Any> = HashMap<String, Any>().apply {
            // This throws if the view, wallet or network id is null.
            this["contract"] = DefaultContract.getDefaultContractByNetworkId(presenter.view?.wallet?.networkId!!)
        }
        val txBuilder = EosActionBuilder(rpcUrl, EosPrivateKey(privateKeyStr))
        val action = txBuilder
            .buildRefund(Name(presenter.view?.wallet?.accountName), Name(selectPublics.permission), actionParam)
            .pushWithProxy()
        it.onNext(action)
        it.onComplete()
    }

    override fun password(password: String) {
        // The tag "test" is the same one that dismissByTag uses on every result path.
        val dialog = LoadingDialog(
            presenter.view?.getContext(), "test"
        )
        dialog.show()
        val disposable = Flowable.create<String>(
            {
                redeemTransaction(it, password)
            }, BackpressureStrategy.BUFFER
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // Results that arrive after the view is gone are dropped, so the success handler
                // below does not run for them.
                handleRedeemResponse(it)
            }.subscribe(
                {
                    val jsonObject = JSONObject(it)
                    // A non-empty transaction_id is what marks the refund as accepted.
                    if (!TextUtils.isEmpty(jsonObject.optString("transaction_id"))) {
                        ToastHelper.getInstance().showToastRes(R.string.plede_dialogs_redeem_success, ToastType.SUCCESS)
                        presenter.view?.editCnCpuNum?.setText("")
                        presenter.view?.editCnNetNum?.setText("")
                        presenter.view?.tvCnNetAbout?.text = ""
                        presenter.view?.tvCnCpuAbout?.text = ""
                        presenter.view?.refreshLayout?.autoRefresh()
                    } else {
                        // Takes error.details[0].message from the reply; if error or details is
                        // missing, the !! throws and the generic redeem error text is used
                        // instead.
                        val message = try {
                            jsonObject.optJSONObject("error")!!.optJSONArray("details")!!
                                .optJSONObject(0).optString("message")
                        } catch (e: Exception) {
                            presenter.view?.getContext()?.resources?.getString(R.string.plede_dialogs_err_redeem_txt)!!
                        }
                        ToastHelper.getInstance().showToastText(message)
                    }
                    DialogManager.getInstance().dismissByTag("test")
                    presenter.view?.refreshLayout?.autoRefresh()
                }, {
                    DialogManager.getInstance().dismissByTag("test")
                    ToastHelper.getInstance().showToastRes(R.string.plede_dialogs_err_redeem_txt)
                    presenter.view?.refreshLayout?.autoRefresh()
                    it.printStackTrace()
                }
            )
        presenter.addDisposable(disposable)
    }

    // Lets results through only while the view's lifecycle is known and not destroyed
    private fun handleRedeemResponse(it: String): Boolean {
        // A missing view or lifecycle owner counts as gone.
        val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
        return currentState != Lifecycle.State.DESTROYED
    }

    /**
     * Nothing needs undoing on cancel, because the dialog and the request only start in
     * password().
     */
    override fun cancel() {
    }
}
