/*
 * Runs an EOS unstake (undelegate CPU and NET) after the user enters a password, then reports the
 * outcome on screen. password() shows a loading dialog and starts a Flowable whose body,
 * buildRedeemTransaction, runs on a computation thread. It decrypts the key, reads the two amounts
 * from the view's inputs, pushes the transaction and emits the result string. On the main thread
 * the result is dropped if the view's lifecycle is gone, otherwise passed to handleRedeemResult;
 * thrown errors go to onRedeemError. All steps read shared state through presenter.view, which may
 * become null at any point.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import app.biometric.BiometricPasswordHelper
import kotlinx.coroutines.Dispatchers
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.eos.EosActionBuilder
import app.util.AppUtils
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import java.math.BigDecimal

/**
 * selectPublics supplies both the encrypted key data that the password unlocks and the permission
 * name the action is signed with.
 */
class RedeemPasswordListener(
    private val presenter: CpuNetManagePresenter,
    private val selectPublics: WalletDataTable
) : BiometricPasswordHelper.PasswordListener {
    @SuppressLint("CheckResult")
    override fun password(password: String) {
        // The string passed here matches the tag that every outcome callback later dismisses with
        // dismissByTag.
        LoadingDialog(presenter.view?.getContext(), "test").show()
        //解押交易
        Flowable.create({ h: FlowableEmitter<String> ->
            buildRedeemTransaction(
                presenter,
                selectPublics,
                password,
                h
            )
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { isViewAlive(presenter, it) }
            .subscribe({ handleRedeemResult(presenter, it) }, { onRedeemError(it) })
    }

    override fun cancel() {
    }

    companion object {
        private fun buildRedeemTransaction(
            presenter: CpuNetManagePresenter,
            selectPublics: WalletDataTable,
            password: String,
            h: FlowableEmitter<String>
        ) {
            // This is null when the view or the wallet's network is missing, and it is passed to
            // the builder unchanged.
            val pu = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
            val pri = CryptHelper.decrypt(selectPublics.data, password)
            val tokenSymbol = WalletUtil.getTokenSymbol(presenter.view?.wallet?.networkId!!)
            val map = HashMap<String, Any>()
            map["contract"] = DefaultContract.getDefaultContractByNetworkId(presenter.view?.wallet?.networkId!!)
            val privateKey = EosPrivateKey(pri)
            // unparsable input keeps the zero amount
            var formatCpu = "0.0000"
            try {
                val stakeCpuNum = presenter.view?.getEditCnCpuNum()?.text?.toString()
                // Amounts are truncated, not rounded, to the token precision: "1.23456" with
                // precision 4 gives "1.2345", and blank input gives "0.0000". Non-numeric text
                // throws here, so formatCpu keeps its "0.0000" default.
                formatCpu = BigDecimal(
                    (if (stakeCpuNum.isNullOrBlank()) "0" else stakeCpuNum).trim()
                ).setScale(
                    presenter.view?.tokenTable?.precision ?: 4,
                    BigDecimal.ROUND_DOWN
                ).toPlainString()
            } catch (ex: Exception) {
            }
            // Same parsing and truncation as the CPU amount, applied to the NET input field.
            var formatNet = "0.0000"
            try {
                val stakeNetNum = presenter.view?.getEditCnNetNum()?.text?.toString()
                formatNet = BigDecimal(
                    (if (stakeNetNum.isNullOrBlank()) "0" else stakeNetNum).trim()
                ).setScale(
                    presenter.view?.tokenTable?.precision ?: 4,
                    BigDecimal.ROUND_DOWN
                ).toPlainString()
            } catch (ex: Exception) {
            }
            // The wallet's own account is passed twice, as both of the first two names. Each
            // amount is suffixed with the network's token symbol, for example "1.2345 " plus
            // symbol. Exactly one result string is emitted before completion.
            h.onNext(
                EosActionBuilder(
                    pu,
                    privateKey
                ).buildUndelegateBw(
                    Name(presenter.view?.wallet?.accountName),
                    Name(presenter.view?.wallet?.accountName),
                    "$formatCpu ${tokenSymbol.symbol}",
                    "$formatNet ${tokenSymbol.symbol}",
                    Name(selectPublics.permission),
                    map
                ).pushWithProxy()
            )
            h.onComplete()
        }

        /**
         * handle redeem result
         */
        private fun handleRedeemResult(presenter: CpuNetManagePresenter, result: String) {
            // HandleResultUtils decides from the result string whether onCall or onErrorCall runs;
            // the resource string passed in is the generic redeem failure text.
            HandleResultUtils().handle(result,
                Token.EOS.symbol,
                AppUtils.app.getString(R.string.plede_dialogs_err_redeem_txt),
                object :
                    OnResultCall {
                    override fun onCall(transactionId: String) {
                        DialogManager.getInstance().dismissByTag("test")
                        presenter.autoRefreshDelay()
                        ToastHelper.getInstance().showToast(
                            R.string.plede_dialogs_redeem_success,
                            ToastHelper.ToastType.SUCCESS
                        )
                        // The inputs are cleared only on success, so a failed attempt keeps the
                        // amounts for retry.
                        presenter.view?.getEditCnCpuNum()?.setText("")
                        presenter.view?.getEditCnNetNum()?.setText("")
                        presenter.autoRefreshDelay()
                    }

                    override fun onErrorCall(code: Int, message: String?) {
                        DialogManager.getInstance().dismissByTag("test")
                        // Three specific codes each get their own alert resource shown for 4000;
                        // every other code falls through to the presenter's shared
                        // resource-shortage handler.
                        when (code) {
                            3080001 -> {
                                ToastHelper.getInstance().showToast(
                                    R.string.wallet_redeem_ram_enough_alert,
                                    ToastHelper.ToastType.NONE,
                                    4000
                                )
                            }
                            3080002 -> {
                                ToastHelper.getInstance().showToast(
                                    R.string.wallet_redeem_net_enough_alert,
                                    ToastHelper.ToastType.NONE,
                                    4000
                                )
                            }
                            3080004 -> {
                                ToastHelper.getInstance().showToast(
                                    R.string.wallet_redeem_cpu_enough_alert,
                                    ToastHelper.ToastType.NONE,
                                    4000
                                )
                            }
                            else -> presenter.handlerResNotEnoughToastAlert(code, message)
                        }
                    }
                })
        }

        /**
         * Thrown failures, unlike error results parsed from the response, get only the generic
         * redeem failure toast.
         */
        private fun onRedeemError(it: Throwable) {
            DialogManager.getInstance().dismissByTag("test")
            ToastHelper.getInstance().showToast(
                R.string.plede_dialogs_err_redeem_txt,
                ToastHelper.ToastType.NONE
            )
            it.printStackTrace()
        }

        private fun isViewAlive(presenter: CpuNetManagePresenter, it: String): Boolean {
            // The state is null when the view or its lifecycle owner is absent, which counts as
            // not alive.
            val currentState = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
            return currentState != null && currentState != Lifecycle.State.DESTROYED
        }

    }
}
