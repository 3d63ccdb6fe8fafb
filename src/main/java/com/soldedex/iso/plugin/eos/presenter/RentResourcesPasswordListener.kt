/*
 * Runs an EOS powerup rental once the user enters a password: it decrypts the chosen wallet's key,
 * builds a powerup action from the CPU and NET amounts typed into the presenter's view, and pushes
 * it through a proxy on a background thread. The single response string returns on the main thread
 * and, if the view is still alive, is passed to HandleResultUtils, whose callbacks either clear
 * the rent inputs and schedule a refresh or forward the error to the presenter. Any exception
 * thrown while building or pushing goes to the error handler, which logs it and shows the rent
 * failure toast.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import app.util.Logger2
import io.solvotec.jeos.net.StartFactory
import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import kotlinx.coroutines.Dispatchers
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.createAction
import io.reactivex.internal.functions.Functions as RxFunctions
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap
import app.dialog2.DialogManager
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util.AppUtils

internal class RentResourcesPasswordListener(private val presenter: CpuNetManagePresenter, private val selectPublics: WalletDataTable) :
    BiometricPasswordHelper.PasswordListener {
    @SuppressLint("CheckResult")
    override fun password(password: String) {
        // The same string passed here is what the success and error paths give to dismissByTag.
        val loadMsg = LoadingDialog(presenter.view?.getContext(), "test")
        loadMsg.show2()
        // results are dropped once the view's lifecycle is destroyed
        Flowable.create<String>({ emitter ->
                buildPowerupTransaction(presenter, selectPublics, password, emitter)
            }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
            .filter { isLifecycleActive(presenter, it) }
            .subscribe({ s ->
                onRentResult(presenter, s)
            }, {
                // Logs the failure, closes the loading dialog and shows the rent error toast.
                logError(it)
                DialogManager.getInstance().dismissByTag("test")
                ToastHelper.getInstance().showToast(R.string.rent_error_txt)
            }, RxFunctions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    /**
     * Cancelling starts no transaction and shows no dialog.
     */
    override fun cancel() {
        // do nothing
    }

    companion object {

        /**
         * Emits exactly one response string and then completes, or throws; it reads the view's
         * current inputs, so it must run while the view exists, and a missing networkId or
         * rent-other switch throws through !!.
         */
        @Throws(Exception::class)
        private fun buildPowerupTransaction(
            presenter: CpuNetManagePresenter,
            selectPublics: WalletDataTable,
            password: String,
            emitter: FlowableEmitter<String>
        ) {
            val node: String? = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
            // The stored key data is decrypted with the entered password, and the result becomes
            // the signing key below.
            val keyStr: String? = CryptHelper.decrypt(selectPublics.data, password)
            val dataMap: MutableMap<String, Any?> = HashMap()
            dataMap["contract"] =
                DefaultContract.getDefaultContractByNetworkId(presenter.view?.wallet?.networkId!!)
            val key = EosPrivateKey(keyStr)

            // fractions are the entered amount over the powerup weight, scaled by 10^15 and the token precision
            var cpu = "0"
            try {
                // Blank input counts as 0, and any parse or division failure leaves cpu at "0".
                // For example, entering 2 with weight 1000 and precision 4 gives 2/1000 = 0.002,
                // times 10^15 times 10^4, which is "20000000000000000".
                var cpuNumber = presenter.view?.getRentEditCpuNum()?.text?.toString()
                if (cpuNumber.isNullOrBlank()) {
                    cpuNumber = "0"
                }
                cpuNumber = cpuNumber.trim()

                val sDivide =
                    BigDecimal(cpuNumber).divide(
                        BigDecimal(presenter.cpuPowerupModel?.weight ?: 1L),
                        19,
                        RoundingMode.UP
                    )
                cpu = sDivide.multiply(BigDecimal.TEN.pow(15))
                    .multiply(BigDecimal.TEN.pow(presenter.view?.tokenTable?.precision ?: 4))
                    .setScale(0, RoundingMode.UP).toPlainString()

            } catch (_: Exception) {
            }

            // NET follows the same steps as CPU, but with the NET field and netPowerupModel
            // weight.
            var net = "0"
            try {
                var netNumber = presenter.view?.getRentEditNetNum()?.text?.toString()
                if (netNumber.isNullOrBlank()) {
                    netNumber = "0"
                }
                netNumber = netNumber.trim()

                val netDivide =
                    BigDecimal(netNumber).divide(
                        BigDecimal(presenter.netPowerupModel?.weight ?: 1L),
                        19,
                        RoundingMode.UP
                    )
                net = netDivide.multiply(BigDecimal.TEN.pow(15))
                    .multiply(BigDecimal.TEN.pow(presenter.view?.tokenTable?.precision ?: 4))
                    .setScale(0, RoundingMode.UP).toPlainString()

            } catch (_: Exception) {
            }

            val gson: Gson =
                GsonBuilder().registerTypeAdapterFactory(GsonAdapterFactory()).disableHtmlEscaping().create()
            val eosClient = StartFactory.build(EosRpcService(node))
            val payErc: Name = Name(presenter.view?.wallet?.accountName)
            // When the rent-other switch is on, the receiver is the trimmed address field;
            // otherwise the wallet's own account receives the resources.
            val to: Name = if (presenter.view?.getSBRentOther()?.isChecked!!) {
                val text = presenter.view?.getEditRentAddress()?.text
                Name(text.toString().trim())
            } else {
                Name(presenter.view?.wallet?.accountName)
            }
            // Rentals always last one day.
            val day = 1

            // The payment cap is twice the calculated fee, floored to 4 decimals with the symbol
            // appended, so a fee of 0.12345 gives "0.2469 EOS".
            val fee = presenter.calcPowerupFee()
            val maxPayment = (BigDecimal(fee).multiply(BigDecimal(2)))
                .setScale(4, BigDecimal.ROUND_FLOOR)
                .toPlainString() + " EOS"
            // The action is authorized as account@permission, using the permission stored with the
            // selected wallet.
            val actor = Name(selectPublics.permission)
            val contact = dataMap["contract"].toString()
            val data: MutableMap<String, Any> = HashMap()
            data["payer"] = payErc.toString()
            data["receiver"] = to.toString()
            data["days"] = day
            data["net_frac"] = net
            data["cpu_frac"] = cpu
            data["max_payment"] = maxPayment


            val action: Action = createAction(contact, "powerup", "$payErc@$actor")

            action.setData(gson.toJson(data))
            val service = EosRpcService(node)
            val t = EosTransactionBuilder(action, eosClient, key, service)
            t.useProxy = true
            // The proxy push result is the only value emitted.
            emitter.onNext(t.pushWithProxy())
            emitter.onComplete()
        }

        private fun onRentResult(
            presenter: CpuNetManagePresenter,
            s: String
        ) {
            // The loading dialog closes before the response is interpreted.
            DialogManager.getInstance().dismissByTag("test")
            val handleResultUtils = HandleResultUtils()
            // The response is passed with the EOS symbol and the rent error text, and the
            // callbacks below carry out each outcome.
            handleResultUtils.handle(
                s,
                Token.EOS.symbol,
                AppUtils.getApplication().getString(R.string.rent_error_txt),
                object : OnResultCall {
                    // On success the amount, estimate and address fields are cleared, and then a
                    // delayed refresh is requested.
                    override fun onCall(transactionId: String) {
                        ToastHelper.getInstance().showToast(R.string.rent_success_txt)
                        presenter.view?.getRentEditCpuNum()?.setText("")
                        presenter.view?.getRentEditNetNum()?.setText("")
                        presenter.view?.getRentCpuAbout()?.setText("")
                        presenter.view?.getRentNetAbout()?.setText("")
                        presenter.view?.getEditRentAddress()?.setText("")
                        presenter.autoRefreshDelay()
                    }


                    // Error codes and messages go to the presenter's resource-shortage alert
                    // handling.
                    override fun onErrorCall(code: Int, message: String?) {
                        presenter.handlerResNotEnoughToastAlert(code, message)
                    }
                })
        }

        /**
         * result is ignored; this returns true only when a lifecycle owner exists and its state is
         * not DESTROYED.
         */
        private fun isLifecycleActive(
            presenter: CpuNetManagePresenter,
            result: String
        ): Boolean {
            val state = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
            return (state != null && state != Lifecycle.State.DESTROYED)
        }

        private fun logError(throwable: Throwable) {
            // Only the throwable's toString is logged, under the "test" tag.
            Logger2.log("test", throwable.toString())
        }
    }
}
