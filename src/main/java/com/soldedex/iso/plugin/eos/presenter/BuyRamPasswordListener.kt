/*
 * Buys RAM for an EOS account once the user's password arrives. password() shows a loading dialog
 * and runs sendTransaction on an io thread. sendTransaction decrypts the stored key, builds one
 * buyram action from the entered amount and pushes it, emitting the transaction id. On the main
 * thread the id goes to handleResult and any thrown exception goes to reportError; both dismiss
 * the loading dialog by the "test" tag it was shown with. The presenter's view supplies the
 * wallet, network, amount field and receiver switch throughout.
 */
package com.soldedex.iso.plugin.eos.presenter

import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.util.WalletUtil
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

class BuyRamPasswordListener(private val presenter: RamManagePresenter, private val selectPublics: WalletDataTable) :
    BiometricPasswordHelper.PasswordListener {
    override fun cancel() {
    }
    override fun password(password: String) {
        LoadingDialog(presenter.view?.getContext(), "test").show()
        // Flowable.create turns anything thrown in sendTransaction, such as a parse or network
        // failure, into an error event. The filter below drops only success values, so errors
        // reach reportError even after the view is destroyed.
        Flowable.create<String>({ emitter ->
            this.sendTransaction(selectPublics, password, emitter)
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .filter { isViewAlive() }.subscribe({ handleResult(it) }, { reportError(it) })
    }
    private fun sendTransaction(selectPublics: WalletDataTable, password: String, emitter: Emitter<String>) {
        val rpcUrl = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
        // The key material in selectPublics.data is decrypted with the entered password and then
        // wrapped as an EosPrivateKey, which signs the action.
        val privateKey = CryptHelper.decrypt(selectPublics.data, password)
        // networkId!! throws when the view or wallet is gone, which ends the flow in reportError.
        val token = WalletUtil.getTokenSymbol(presenter.view?.wallet?.networkId!!)

        val args = hashMapOf<String, Any?>()
        args["contract"] = DefaultContract.getDefaultContractByNetworkId(presenter.view?.wallet?.networkId!!)
        val privKey = EosPrivateKey(privateKey)
        var quantityAmount = "0.0000"
        // Blank input becomes "0.0000". Input that fails to parse ends the flow in reportError.
        // Otherwise the value is cut down to the token precision, 4 when unknown, so "1.23456"
        // becomes "1.2345".
        try {
            val p = presenter.view?.editCnCpuNum?.text ?: ""
            val v = if (p.isBlank()) "0" else p.toString()
            quantityAmount = BigDecimal(v.trim())
                .setScale(presenter.view?.tokenTable?.precision ?: 4, BigDecimal.ROUND_DOWN)
                .toPlainString()
        } catch (e: Exception) {
            throw e
        }
        // Gson uses the library's adapter factory with HTML escaping off, so characters such as
        // '<' or '&' are written unescaped in the action's JSON data.
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapterFactory(GsonAdapterFactory())
        gsonBuilder.disableHtmlEscaping()
        val gson = gsonBuilder.create()
        val eos = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(rpcUrl))

        val payer = Name(presenter.view?.wallet?.accountName)
        val symbol = token.symbol
        // The receiver is the typed account when the switch is on, otherwise the wallet's own account
        val receiver = if (presenter.view?.sbdialogIs!!.isChecked) {
            Name(presenter.view?.geteditCnNumber()?.text?.trim().toString())
        } else {
            Name(presenter.view?.wallet?.accountName)
        }
        val permission = Name(selectPublics.permission)
        val contract = args["contract"]!!.toString()

        // quant is the cut amount, a space and the token symbol, so "1.2345" with symbol S gives
        // "1.2345 S".
        val actionData = hashMapOf<String, Any>(
            "payer" to payer.toString(),
            "receiver" to receiver.toString(),
            "quant" to "$quantityAmount $symbol"
        )
        // The action is authorized as payer@permission, using the permission stored on the chosen
        // key row.
        val buyramAction = createAction(contract, "buyram", "${payer}@$permission")
        buyramAction.setData(gson.toJson(actionData))
        val transactionBuilder = EosTransactionBuilder(
            buyramAction,
            eos,
            privKey,
            EosRpcService(rpcUrl)
        )
        // pushWithProxy returns the id synchronously on this io thread; the id is emitted once,
        // then the stream completes.
        val txId = transactionBuilder.pushWithProxy()
        emitter.onNext(txId)
        emitter.onComplete()
    }

    private fun isViewAlive(): Boolean {
        // A null view, lifecycle owner or state counts as not alive. Otherwise only DESTROYED is
        // rejected, so a stopped screen still gets the result.
        val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState ?: return false
        return currentState != Lifecycle.State.DESTROYED
    }

    private fun reportError(e: Throwable) {
        DialogManager.getInstance().dismiss("test")
        run { ToastHelper.getInstance().show(R.string.txt_buy_fail); e.printStackTrace() }
    }

    /**
     * HandleResultUtils judges the result string using the EOS symbol and the buy-failure text.
     * onCall marks success; onErrorCall passes the code and message to
     * presenter.handlerResNotEnoughToastAlert.
     */
    private fun handleResult(result: String) {
        DialogManager.getInstance().dismiss("test")
        //处理错误信息
        HandleResultUtils().handle(result, Token.EOS.symbol,
            AppUtils.getApplication().getString(R.string.txt_buy_fail), object : OnResultCall {
                override fun onCall(transactionId: String) {
                    ToastHelper.getInstance().show(R.string.txt_buy_success, ToastHelper.ToastType.SUCCESS)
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
