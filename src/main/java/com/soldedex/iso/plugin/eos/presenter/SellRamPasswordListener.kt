/*
 * Sells RAM from the wallet's own EOS account once the user's password arrives, following the same
 * flow as buying. password() shows a loading dialog and runs sendTransaction on an io thread.
 * sendTransaction decrypts the key, converts the entered KB amount to bytes and pushes one sellram
 * action signed as account@permission. The transaction id reaches handleResult on the main thread.
 * Any exception reaches reportError, which logs it; both paths dismiss the dialog by its "test"
 * tag.
 */
package com.soldedex.iso.plugin.eos.presenter

import androidx.lifecycle.Lifecycle
import app.util.Logger2
import app.biometric.BiometricPasswordHelper
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.createAction
import io.reactivex.BackpressureStrategy
import io.reactivex.Emitter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.utils.GsonAdapterFactory
import app.dialog2.DialogManager
import app.util.AppUtils
import java.math.BigDecimal

class SellRamPasswordListener(private val presenter: RamManagePresenter,private val selectPublics:WalletDataTable) :
    BiometricPasswordHelper.PasswordListener {
    override fun cancel() {
    }
    override fun password(password: String) {
        LoadingDialog(presenter.view?.getContext(), "test").show()
        // Inside Flowable.create, an exception from decryption, parsing, a null view or the push
        // becomes an error event. The lifecycle filter drops only success values.
        Flowable.create<String>({ emitter ->
            this.sendTransaction(selectPublics, password, emitter)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter { isViewAlive() }.subscribe({ handleResult(it) }, { reportError(it) })
    }
    private fun sendTransaction(selectPublics: WalletDataTable, password: String, emitter: Emitter<String>) {
        val rpcUrl = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
        val privateKey = CryptHelper.decrypt(selectPublics.data, password)
        val args = hashMapOf<String, Any?>()
        // networkId!! throws when the view or wallet is gone, which ends the flow in reportError.
        args["contract"] = DefaultContract.getDefaultContractByNetworkId(presenter.view?.wallet?.networkId!!)
        val privKey = EosPrivateKey(privateKey)
        // Blank input gives "0.0000". Input that fails to parse ends the flow in reportError.
        // Valid input is cut to the token precision, 4 by default, so "2.71828" becomes "2.7182".
        val quantityAmount = try {
            val p = presenter.view?.editCnCpuNum?.text ?: ""
            val v = if (p.isBlank()) "0" else p.toString()
            BigDecimal(v.trim())
                .setScale(presenter.view?.tokenTable?.precision ?: 4, BigDecimal.ROUND_DOWN)
                .toPlainString()
        } catch (e: Exception) {
            throw e
        }
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(GsonAdapterFactory())
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()
        val eos = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(rpcUrl))
        // The entered amount is in KB, the action expects bytes
        val amount = BigDecimal(quantityAmount) * BigDecimal(1024)

        val account = Name(presenter.view?.wallet?.accountName)
        val permission = Name(selectPublics.permission)
        val contract = args["contract"]!!.toString()

        // No token symbol is involved here. The action carries a whole byte count and the selling
        // account, which is also the authorizing actor.
        val actionData = hashMapOf<String, Any>("bytes" to amount.toLong(), "account" to account)
        val sellramAction = createAction(contract, "sellram", "${account}@$permission")
        sellramAction.setData(gson.toJson(actionData))
        val transactionBuilder = EosTransactionBuilder(
            sellramAction,
            eos,
            privKey,
            EosRpcService(rpcUrl)
        )
        // pushWithProxy returns the id synchronously; the id is emitted once before the stream
        // completes.
        val txId = transactionBuilder.pushWithProxy()
        emitter.onNext(txId)
        emitter.onComplete()
    }

    private fun isViewAlive(): Boolean {
        // A null view, owner or state counts as not alive; any state other than DESTROYED passes.
        val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
        return currentState != Lifecycle.State.DESTROYED
    }

    private fun reportError(e: Throwable) {
        Logger2.log("test", e.toString())
        DialogManager.getInstance().dismiss("test")
        ToastHelper.getInstance().show(R.string.txt_sell_fail)
    }

    /**
     * HandleResultUtils decides from the result string whether the sell succeeded. onCall clears
     * the KB field and refreshes; onErrorCall passes the code and message to
     * presenter.handlerResNotEnoughToastAlert.
     */
    private fun handleResult(result: String) {
        DialogManager.getInstance().dismiss("test")
        //处理错误信息
        HandleResultUtils().handle(result, Token.EOS.symbol,
            AppUtils.getApplication().getString(R.string.txt_sell_fail), object : OnResultCall {
                override fun onCall(transactionId: String) {
                    ToastHelper.getInstance().show(R.string.txt_sell_success, ToastHelper.ToastType.SUCCESS)
                    //恢复初始状态
                    presenter.view?.editCnCpuNum?.setText("")
                    presenter.view?.refreshLayout?.autoRefresh()
                }

                override fun onErrorCall(code: Int, message: String?) {
                    presenter.handlerResNotEnoughToastAlert(code, message)
                }
            }
        )
    }
}
