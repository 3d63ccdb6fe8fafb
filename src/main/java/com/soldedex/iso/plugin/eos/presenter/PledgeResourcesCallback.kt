/*
 * Stakes CPU and NET through a delegatebw action once the password is entered. On an IO thread it
 * decrypts the private key and reads the two amounts from the view's inputs, rounding them down to
 * the token precision. It then picks the receiver, builds the action data with Gson and pushes a
 * signed transaction through a proxy. On the main thread the response string goes to
 * HandleResultUtils: its success callback shows a toast, clears the inputs and schedules a
 * refresh, while its error callback passes the code and message to the presenter. A loading dialog
 * shown first is dismissed by tag in both consumers.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import app.util.Logger2
import io.solvotec.jeos.net.StartFactory
import androidx.lifecycle.Lifecycle
import app.util.AppUtils
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import app.dialog2.DialogManager
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.createAction
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.math.BigDecimal
import app.biometric.BiometricPasswordHelper.PasswordListener
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

/**
 * isType is written into the action data under the transfer key.
 */
class PledgeResourcesCallback(
    private val presenter: CpuNetManagePresenter,
    private val walletDataTable: WalletDataTable,
    private val isType: Int
) : PasswordListener {

    /**
     * The returned Disposable is neither kept nor registered with the presenter, which is why the
     * CheckResult lint warning is suppressed. Destroying the view does not cancel the request; the
     * filter below only drops its result.
     */
    @SuppressLint("CheckResult")
    override fun password(password: String) {
        val loadingDialog = LoadingDialog(presenter.view?.getContext(), "test")
        loadingDialog.show()
        Flowable
            .create(FlowableOnSubscribe<String> {
                val url = presenter.view?.wallet?.network?.rpcUrl
                val rpc_url = url?.toUrl()
                val privateKeyText = CryptHelper.decrypt(walletDataTable.data, password)
                // Only the symbol of this token is used, as the unit appended to both amounts.
                val token_symbol_table =
                    WalletUtil.getTokenSymbol(presenter.view?.wallet?.networkId!!)
                val assets = HashMap<String, Any?>()
                assets["contract"] =
                    DefaultContract.getDefaultContractByNetworkId(
                        presenter.view?.wallet?.networkId!!
                    )
                assets["transfer"] = isType
                val privateKey = EosPrivateKey(privateKeyText)
                // These defaults stay when parsing fails. Blank input becomes "0", while text that
                // BigDecimal cannot parse throws and the exception is swallowed, leaving "0.0000"
                // whatever the precision.
                var cpuNumber = "0.0000"
                var netNumber = "0.0000"
                try {
                    val cpuText = presenter.view?.getEditCnCpuNum()?.text?.toString()
                    // Example: input "1.23456" with precision 4 gives "1.2345", because ROUND_DOWN
                    // truncates; input "2" gives "2.0000". Without a token table the scale
                    // defaults to 4.
                    cpuNumber = BigDecimal(
                        (if (cpuText.isNullOrBlank()) "0" else cpuText).trim()
                    ).setScale(
                        (presenter.view?.tokenTable?.precision) ?: 4,
                        BigDecimal.ROUND_DOWN
                    ).toPlainString()
                } catch (e: Exception) {
                }
                try {
                    val netText = presenter.view?.getEditCnNetNum()?.text?.toString()
                    netNumber = BigDecimal(
                        (if (netText.isNullOrBlank()) "0" else netText).trim()
                    ).setScale(
                        presenter.view?.tokenTable?.precision ?: 4,
                        BigDecimal.ROUND_DOWN
                    ).toPlainString()
                } catch (e: Exception) {
                }
                val build = GsonBuilder()
                build.registerTypeAdapterFactory(GsonAdapterFactory())
                build.disableHtmlEscaping()
                val gson = build.create()
                // Two EosRpcService instances are built from the same URL: one is wrapped by
                // StartFactory, and the other goes straight to the transaction builder.
                val solvoTec = StartFactory.build(EosRpcService(rpc_url))
                val eosRpcService = EosRpcService(rpc_url)
                val user = Name(presenter.view?.wallet?.accountName)
                val netName: String?
                val cpuChecked = presenter.view?.getSBdialogIs()?.isChecked!!
                // When the switch is checked, the resources go to the account typed into the
                // receiver field; otherwise the wallet's own account receives them.
                netName = when {
                    cpuChecked -> presenter.view?.getEditCnNumber()?.text.toString().trim()
                    else -> presenter.view?.wallet?.accountName
                }
                // Each quantity string is the amount, a space, then the symbol, for example
                // "1.2345 " followed by the symbol.
                val cnCpuNumber =
                    StringBuilder().append(cpuNumber).append(' ')
                        .append(token_symbol_table.symbol)
                        .toString()
                val cnNetNumber =
                    StringBuilder().append(netNumber).append(' ')
                        .append(token_symbol_table.symbol)
                        .toString()
                val perName = Name(walletDataTable.permission)
                val name = Name(netName)
                // The authorization is written as account@permission, using the permission name
                // stored with the wallet.
                val permission = user.toString() + "@" + perName.toString()
                val contract = assets["contract"]!!.toString()
                // isType passes through the map and its string form back to an Int; an Int always
                // survives this conversion.
                val param = assets["transfer"].toString().toInt()
                val dataMap = HashMap<String, Any?>()
                dataMap["from"] = user.toString()
                dataMap["receiver"] = name.toString()
                dataMap["stake_net_quantity"] = cnNetNumber
                dataMap["stake_cpu_quantity"] = cnCpuNumber
                dataMap["transfer"] = param
                val action = createAction(
                    contract,
                    "delegatebw",
                    permission
                )
                // The Gson built above, with GsonAdapterFactory registered and HTML escaping
                // disabled, serialises the map into the action's data.
                action.setData(gson.toJson(dataMap))
                val rawTransaction =
                    EosTransactionBuilder(action, solvoTec, privateKey, eosRpcService)
                        .pushWithProxy()
                it.onNext(rawTransaction)
                it.onComplete()
            }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Drop results once the view has been destroyed
            .filter {
                presenter.view?.getLifecycleOwner()?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == false
            }
            .subscribe({
                // The dialog is dismissed before the response is read, so both HandleResultUtils
                // outcomes run with it already closed.
                DialogManager.getInstance().dismissByTag("test")

                val handlePledgeResult = HandleResultUtils()
                // HandleResultUtils receives the raw response, the EOS symbol and the generic
                // error text. It then calls back either with a transaction id or with an error
                // code and message.
                handlePledgeResult.handle(
                    it,
                    Token.EOS.symbol,
                    AppUtils.app.getString(R.string.plede_dialogs_err_txt),
                    object : OnResultCall {
                        override fun onCall(transactionId: String) {
                            ToastHelper.getInstance().showTextRes(
                                R.string.cn_manage_txt_success
                            )
                            presenter.view?.getEditCnCpuNum()?.setText("")
                            presenter.view?.getEditCnNetNum()?.setText("")
                            presenter.autoRefreshDelay()
                        }

                        override fun onErrorCall(code: Int, message: String?) {
                            // The code and message are passed on as received. On this path the
                            // inputs are kept and no refresh is scheduled.
                            presenter.handlerResNotEnoughToastAlert(
                                code,
                                message
                            )
                        }
                    })
            }) {
                // Thrown exceptions, including any from inside create, end here with a generic
                // toast and a log entry; no refresh is scheduled.
                DialogManager.getInstance().dismissByTag("test")
                ToastHelper.getInstance().showToast(R.string.plede_dialogs_err_txt)
                Logger2.log("test", it.toString())
            }
    }

    /**
     * Cancelling the prompt starts nothing.
     */
    override fun cancel() {
    }

}
