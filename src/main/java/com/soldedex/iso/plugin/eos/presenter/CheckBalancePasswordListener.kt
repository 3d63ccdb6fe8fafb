/*
 * When the user enters the wallet password, this listener builds and submits the transaction that
 * creates a new account. It stores the password on the presenter, shows a loading dialog, and
 * decrypts the default wallet's key with the password. It then reads the presenter's confirmed
 * form to build a newaccount action, a buyram action and, when any bandwidth is staked, a
 * delegatebw action, each serialized to JSON with Gson. The list goes to EosTransactionBuilder
 * inside a Flowable that runs on the computation scheduler and delivers on the main thread.
 * Results reach the companion helpers only while the view's lifecycle is still alive.
 */
package com.soldedex.iso.plugin.eos.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.util.AppUtils
import app.biometric.BiometricPasswordHelper
import com.google.gson.GsonBuilder
import com.soldedex.iso.chain.eos.model.NewAccountData
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.plugin.eos.presenter.error.HandleResultUtils
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import kotlinx.coroutines.Dispatchers
import app.dialog2.DialogManager
import app.eos.EosRpcService
import app.eos.EosTransactionBuilder
import app.eos.EosValueObservable
import app.eos.createAction
import io.reactivex.internal.functions.Functions as RxFunctions
import io.solvotec.jeos.crypto.ec.EosPrivateKey
import io.solvotec.jeos.exception.NameConversionException
import io.solvotec.jeos.exception.PermissionException
import io.solvotec.jeos.raw.core.Action
import io.solvotec.jeos.utils.GsonAdapterFactory
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper

class CheckBalancePasswordListener constructor(private val presenter: CreateAccountPresenter) :
    BiometricPasswordHelper.PasswordListener {
    override fun password(password: String) {
        presenter.pw = password
        // The tag "create_account" must match the dismissByTag calls in onCreateAccountResult and
        // onCreateAccountError; if they differ, the dialog is never closed.
        LoadingDialog(
            presenter.view?.getContext(),
            "create_account",
            AppUtils.getApplication().getString(R.string.wallet_create_account_ing)
        ).show()
        // The default wallet stores its key encrypted, and the entered password decrypts it. This
        // line sits outside the try, so the catch clauses below do not cover it.
        val privateKey =
            EosPrivateKey(CryptHelper.decrypt(presenter.defaultWalletDataTable!!.data, password))

        val defaultUrl = presenter.nowNetworkTable!!.rpcUrl?.toUrl()
        val gson = GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapterFactory(GsonAdapterFactory())
            .create()

        // This RPC service instance is used only by the StartFactory client; a separate
        // EosRpcService is created for the transaction builder further down.
        val solvoTec = io.solvotec.jeos.net.StartFactory.build(app.eos.EosRpcService(defaultUrl))
        val ownerKey = presenter.confirmCreateAccountForm!!.ownerKey
        val activeKey = presenter.confirmCreateAccountForm!!.activeKey
        val list: ArrayList<Action> = ArrayList()
        // The buyram payload has the creator pay for RAM that goes to the new account, with quant
        // taken unchanged from the form.
        val buyRamData: MutableMap<String, String> =
            HashMap()
        try {
            buyRamData["payer"] = presenter.confirmCreateAccountForm!!.createName
            buyRamData["receiver"] = presenter.confirmCreateAccountForm!!.accountName
            buyRamData["quant"] = presenter.confirmCreateAccountForm!!.ram

            val delegatebwData: MutableMap<String, Any> =
                HashMap()
            delegatebwData["from"] = presenter.confirmCreateAccountForm!!.createName
            delegatebwData["receiver"] = presenter.confirmCreateAccountForm!!.accountName
            // Amounts look like "1.0000 EOS", so only the number before the first space is parsed.
            // "0.0000 EOS" gives zero and leaves stake_net_quantity out of the payload.
            if (BigDecimal(presenter.confirmCreateAccountForm!!.net.split(" ")[0]).toDouble() != 0.00) {
                delegatebwData["stake_net_quantity"] = presenter.confirmCreateAccountForm!!.net
            }
            if (BigDecimal(presenter.confirmCreateAccountForm!!.cpu.split(" ")[0]).toDouble() != 0.00) {
                delegatebwData["stake_cpu_quantity"] = presenter.confirmCreateAccountForm!!.cpu
            }
            // A transfer value of 0 stakes the bandwidth for the new account without giving it the
            // staked tokens.
            delegatebwData["transfer"] = 0
            val owner = NewAccountData()
            owner.setCreator(presenter.confirmCreateAccountForm!!.createName)
            owner.setName(presenter.confirmCreateAccountForm!!.accountName)
            owner.setNewact(presenter.confirmCreateAccountForm!!.accountName)
            val ownerBean = NewAccountData.OwnerBean()
            // Owner and active authorities each get threshold 1 and a single key of weight 1, so
            // that one key alone meets the threshold.
            ownerBean.setThreshold(1)
            val ownerKeys = ArrayList<NewAccountData.OwnerBean.KeysBean>()
            ownerKeys.add(NewAccountData.OwnerBean.KeysBean(ownerKey, 1))
            ownerBean.setKeys(ownerKeys)
            ownerBean.setAccounts(ArrayList<Any>())
            ownerBean.setWaits(ArrayList<Any>())
            owner.setOwner(ownerBean)
            val activeBean = NewAccountData.ActiveBean()
            activeBean.setThreshold(1)
            val activeKeys = ArrayList<NewAccountData.ActiveBean.KeysBeanX>()
            activeKeys.add(NewAccountData.ActiveBean.KeysBeanX(activeKey, 1))
            activeBean.setKeys(activeKeys)
            activeBean.setAccounts(ArrayList<Any>())
            activeBean.setWaits(ArrayList<Any>())
            owner.setActive(activeBean)
            // Every action is authorized as creator@permission, using the default wallet's
            // permission name, so the decrypted key must belong to that authority.
            val creatAccount = createAction(
                "eosio",
                "newaccount",
                presenter.confirmCreateAccountForm!!.createName + "@" + presenter.defaultWalletDataTable!!.permission
            )
            val buyRam = createAction(
                "eosio",
                "buyram",
                presenter.confirmCreateAccountForm!!.createName + "@" + presenter.defaultWalletDataTable!!.permission
            )
            creatAccount.data = gson.toJson(owner)
            buyRam.data = gson.toJson(buyRamData)
            // The newaccount action goes first because buyram and delegatebw name the new account
            // as receiver, and it must exist by then.
            list.add(creatAccount)
            list.add(buyRam)
            // The delegatebw action is added only if at least one stake is non-zero. For example,
            // net "0.0000 EOS" and cpu "0.1000 EOS" yield an action that carries only
            // stake_cpu_quantity.
            if (BigDecimal(presenter.confirmCreateAccountForm!!.net.split(" ")[0]).toDouble() != 0.00 || BigDecimal(
                    presenter.confirmCreateAccountForm!!.cpu.split(" ")[0]
                ).toDouble() != 0.00
            ) {
                val delegatebwAction = createAction(
                    "eosio",
                    "delegatebw",
                    presenter.confirmCreateAccountForm!!.createName + "@" + presenter.defaultWalletDataTable!!.permission
                )
                delegatebwAction.data = gson.toJson(delegatebwData)
                list.add(delegatebwAction)
            }
        } catch (e: NameConversionException) {
            // A bad name or permission ends the flow here with the failure toast, before any
            // network call.
            onCreateAccountError(e)
            return
        } catch (e: PermissionException) {
            onCreateAccountError(e)
            return
        }
        val rpcService = EosRpcService(defaultUrl)
        val transactionBuilder =
            EosTransactionBuilder(list, solvoTec, privateKey, rpcService)
        // BUFFER keeps every emitted value until it is consumed. The building and sending work
        // stays off the main thread, and results return to it for UI updates.
        val flowable = Flowable.create(EosValueObservable(transactionBuilder), BackpressureStrategy.BUFFER)
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
        // Results that arrive after the view is gone are dropped. Completion does nothing, and the
        // subscriber requests an unbounded number of items.
        flowable.filter { isViewAlive(presenter, it) }
            .subscribe(
                { onCreateAccountResult(presenter, it) },
                { onCreateAccountError(it) },
                RxFunctions.EMPTY_ACTION,
                RequestMax.INSTANCE
            )
    }

    /**
     * Nothing has been shown or started before the password arrives, so cancelling needs no
     * cleanup.
     */
    override fun cancel() {

    }

    companion object {
        /**
         * Returns true only when the view exists, has a lifecycle owner and the state is not
         * DESTROYED. A null view or owner returns false.
         */
        private fun isViewAlive(
            presenter: CreateAccountPresenter,
            password: String
        ): Boolean {
            val owner: LifecycleOwner? = presenter.view?.getLifecycleOwner()
            owner?.let {
                val lifecycle = it.lifecycle
                val currentState = lifecycle?.currentState
                if (currentState != null) {
                    return currentState != Lifecycle.State.DESTROYED
                }
            }
            return false
        }

        /**
         * A null result throws at res!!. HandleResultUtils reads the response using the EOS
         * symbol. On success it calls createSuccess, and on an error code it passes the code and
         * message to handlerResNotEnoughAlert.
         */
        fun onCreateAccountResult(
            presenter: CreateAccountPresenter,
            res: String?
        ) {
            DialogManager.getInstance().dismissByTag("create_account")
            HandleResultUtils().handle(
                res!!,
                Token.EOS.symbol,
                AppUtils.getApplication().getString(R.string.wallet_create_account_fail),
                object :
                    OnResultCall {
                    override fun onCall(transId: String) {
                        presenter.createSuccess()
                    }

                    override fun onErrorCall(code: Int, msg: String?) {
                        presenter.handlerResNotEnoughAlert(code, msg)
                    }
                })
        }

        /**
         * Closes the loading dialog opened in password() and shows the generic failure toast.
         */
        fun onCreateAccountError(e: Throwable) {
            e.printStackTrace()
            DialogManager.getInstance().dismissByTag("create_account")
            ToastHelper.getInstance().show(R.string.wallet_create_account_fail)
        }
    }
}
