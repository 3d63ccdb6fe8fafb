/*
 * Undelegates CPU and NET on an EOS-style chain after the user enters the wallet password.
 * password() shows a loading dialog and runs createRedeemTransaction on an IO thread. That method
 * decrypts the signing key, formats both amounts, and builds and pushes an undelegate action. It
 * then emits the raw response string. On the main thread the string passes the lifecycle check and
 * goes to handleRedeemResult. That method hands it to HandleResultUtils, which calls back onCall
 * or onErrorCall. Exceptions thrown while building the transaction go to handleRedeemError. Every
 * handler dismisses the dialog through the shared TAG.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import app.util.AppUtils
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.DefaultContract
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import app.dialog2.DialogManager
import app.eos.EosActionBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.schedulers.Schedulers
import io.solvotec.jeos.Name
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import app.biometric.BiometricPasswordHelper
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.HashMap

/**
 * The wallet row supplies both the encrypted key data and the permission name that the action is
 * signed under.
 */
class RedeemCallback(
    private val presenter: CpuNetManagePresenter,
    private val selectPublics: WalletDataTable
) : BiometricPasswordHelper.PasswordListener {

    @SuppressLint("CheckResult")
    override fun password(password: String) {
        // handleRedeemError and both HandleResultUtils callbacks dismiss this dialog by TAG.
        LoadingDialog(presenter.view?.getContext(), TAG).show()
        // Flowable.create catches any exception thrown inside this block and passes it to
        // handleRedeemError. This includes the non-null assertions on networkId.
        Flowable.create<String>(
            { emitter -> createRedeemTransaction(presenter, selectPublics, password, emitter) },
            BackpressureStrategy.BUFFER
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Results are dropped once the view is gone
            .filter { isLifecycleActive(presenter, it) }
            .subscribe({ handleRedeemResult(presenter, it) }, { handleRedeemError(it) })
    }

    /**
     * No work starts before a password arrives, so cancelling leaves nothing to undo.
     */
    override fun cancel() {}

    companion object {
        private const val TAG = "test"

        /**
         * This handler covers failures that were thrown rather than returned by the node, so it
         * can only show the generic redeem-failure text.
         */
        fun handleRedeemError(throwable: Throwable) {
            DialogManager.getInstance().dismissByTag(TAG)
            ToastHelper.getInstance().show(
                R.string.plede_dialogs_err_redeem_txt,
                ToastHelper.ToastType.NONE
            )
            throwable.printStackTrace()
        }

        fun createRedeemTransaction(
            presenter: CpuNetManagePresenter,
            selectPublics: WalletDataTable,
            password: String,
            emitter: FlowableEmitter<String>
        ) {
            val url = presenter.view?.wallet?.network?.rpcUrl?.toUrl()
            val decrypted = CryptHelper.decrypt(selectPublics.data, password)
            // The currency's symbol is appended to both amount strings passed to the undelegate
            // action.
            val currency: TokenTable = WalletUtil.getTokenSymbol(presenter.view?.wallet?.networkId!!)
            val extras = HashMap<String, Any>()
            val contract = DefaultContract
            // The contract is looked up from the wallet's network id and passed to the builder in
            // the extras map.
            extras["contract"] = contract.getDefaultContractByNetworkId(presenter.view?.wallet?.networkId!!)
            val privateKey: EosPrivateKey = EosPrivateKey(decrypted)
            // Each amount keeps its zero default when its field is empty or invalid. Otherwise it
            // is truncated to four decimals, so "2.5" gives "2.5000" and "1.23456" gives "1.2345".
            var cpu = "0.0000"
            try {
                cpu = BigDecimal(presenter.view?.editCnCpuNum?.text.toString().trim())
                    .setScale(4, RoundingMode.DOWN).toString()
            } catch (e: Exception) {
            }
            var net = "0.0000"
            try {
                net = BigDecimal(presenter.view?.editCnNetNum?.text.toString().trim())
                    .setScale(4, RoundingMode.DOWN).toString()
            } catch (e: Exception) {
            }
            val actionBuilder = EosActionBuilder(url, privateKey)
            // The action undelegates from and to the wallet's own account. Each amount becomes
            // "<amount> <symbol>", for example "2.5000" followed by a space and the symbol.
            // pushWithProxy returns the node response as a string, and that string is emitted
            // without being parsed.
            val result = actionBuilder.buildUndelegateBw(
                Name(presenter.view?.wallet?.accountName),
                Name(presenter.view?.wallet?.accountName),
                StringBuilder().append(cpu).append(' ').append(currency.symbol).toString(),
                StringBuilder().append(net).append(' ').append(currency.symbol).toString(),
                Name(selectPublics.permission),
                extras
            ).pushWithProxy()
            emitter.onNext(result)
            emitter.onComplete()
        }

        fun handleRedeemResult(presenter: CpuNetManagePresenter, result: String) {
            // HandleResultUtils receives the raw response, the EOS token symbol and a fallback
            // error text. It decides which of the two callbacks below to run.
            HandleResultUtils().handle(
                result,
                Token.EOS.symbol,
                AppUtils.getApplication().getString(R.string.plede_dialogs_err_redeem_txt),
                object : OnResultCall {
                    // The success path dismisses the dialog, shows the success toast, clears the
                    // amount and estimate fields and refreshes the list.
                    override fun onCall(transactionId: String) {
                        DialogManager.getInstance().dismissByTag(TAG)
                        presenter.view?.refreshLayout?.autoRefresh()
                        ToastHelper.getInstance().show(
                            R.string.plede_dialogs_redeem_success,
                            ToastHelper.ToastType.SUCCESS
                        )
                        presenter.view?.editCnCpuNum?.setText("")
                        presenter.view?.editCnNetNum?.setText("")
                        presenter.view?.tvCnNetAbout?.setText("")
                        presenter.view?.tvCnCpuAbout?.setText("")
                        presenter.view?.refreshLayout?.autoRefresh()
                    }

                    override fun onErrorCall(code: Int, message: String?) {
                        DialogManager.getInstance().dismissByTag(TAG)
                        // Each of these three codes shows its own alert string, passed 4000 as the
                        // duration argument. Every other code, along with its message, goes to the
                        // presenter's handlerResNotEnoughToastAlert.
                        when (code) {
                            3080001 -> ToastHelper.getInstance().show(
                                R.string.wallet_redeem_ram_enough_alert,
                                ToastHelper.ToastType.NONE,
                                4000
                            )
                            3080002 -> ToastHelper.getInstance().show(
                                R.string.wallet_redeem_net_enough_alert,
                                ToastHelper.ToastType.NONE,
                                4000
                            )
                            3080004 -> ToastHelper.getInstance().show(
                                R.string.wallet_redeem_cpu_enough_alert,
                                ToastHelper.ToastType.NONE,
                                4000
                            )
                            else -> presenter.handlerResNotEnoughToastAlert(code, message)
                        }
                    }
                }
            )
        }

        /**
         * Matches the pledge flow's check: a null view, owner or lifecycle, or a DESTROYED state,
         * drops the response.
         */
        fun isLifecycleActive(presenter: CpuNetManagePresenter, it: String): Boolean {
            return presenter.view?.getLifecycleOwner()?.lifecycle?.currentState != null &&
                presenter.view?.getLifecycleOwner()?.lifecycle?.currentState != Lifecycle.State.DESTROYED
        }

    }



}
