/*
 * Runs a confirm screen for paying for a resource group. On bind it reads the group and the paying
 * account from the view's bundle, starts loading the current wallet, and hands the data to the
 * view. pay() checks the receiver name and connectivity, then looks up the receiver over the
 * wallet network's RPC. If the lookup succeeds, createOrder() submits a payment through the API
 * and passes the returned order to the view. Each request shows a tagged loading dialog that is
 * dismissed when its result or error is handled, and results are dropped once the view's lifecycle
 * is destroyed.
 */
package com.soldedex.iso.plugin.eos.presenter

import android.annotation.SuppressLint
import app.util.AppUtils
import androidx.lifecycle.Lifecycle
import app.api2.ApiServiceHolder
import app.dialog2.DialogManager
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import app.eos.EosRpcService
import io.solvotec.jeos.net.StartFactory
import app.util2.CoreUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.FrenchPayResult
import com.soldedex.iso.netcore.bean.ResourceGroupBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IConfirmFrenchPledgeView
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class ConfirmFrenchPledgePresenter : BasePresenter<IConfirmFrenchPledgeView>() {
    private var resourceGroupBean: ResourceGroupBean? = null
    private var currentAccountName: String? = null
    var nowWallet: WalletTable? = null
    /**
     * Sent as a string to submitResourcePayment; it is public, so callers can change it before
     * pay().
     */
    var paymentType = 1

    override fun onDetachView() {
    }

    override fun onBindView() {
        // If either bundle value is missing, onData is skipped and pay() returns at once.
        resourceGroupBean = view?.getBundle()?.getParcelable("resgroupbean_key")
        currentAccountName = view?.getBundle()?.getString("account_name_key")
        // The load is asynchronous, so nowWallet can still be null if pay() runs first; pay() then
        // shows operation_failed.
        getWallet()
        if(resourceGroupBean != null && currentAccountName != null){
            view?.onData(resourceGroupBean!!, currentAccountName!!)
        }
    }

    @SuppressLint("CheckResult")
    fun getWallet() {
        val observableOnSubscribe = ObservableOnSubscribe<WalletTable> { emitter ->
            // current wallet, with its network and RPC URL loaded
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            // If no wallet matches nowWalletId this throws; the error only prints a stack trace
            // and nowWallet stays null.
            emitter.onNext(table!!)
            emitter.onComplete()
        }
        // The replay subject keeps the emitted wallet, so the main-thread subscriber added after
        // the io subscription still receives it even if the load finished first.
        val subject = ReplaySubject.create<WalletTable>()
        val scheduler = Schedulers.io()
        subject.also { Observable.create(observableOnSubscribe).subscribeOn(scheduler).subscribe(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                // A null view or a destroyed lifecycle drops the wallet, so it is never stored.
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe({
                nowWallet = it
            }, { e ->
                e.printStackTrace()
            })
    }

    /** pay()'s account check: an existing receiver gets the order, else a toast (app/callback/ActionDispatcher 8). */
    fun onAccountInfoLoaded(accountName: String, it: io.solvotec.jeos.net.response.AccountResponse) {
                // Closes the dialog opened by pay() before either branch. On success, the bound
                // account pays and the checked name receives.
                DialogManager.getInstance().dismissByTag("test")
                if (it.isError) {
                    ToastHelper.instance.showToast(R.string.account_err_receiver_account)
                } else createOrder(currentAccountName!!, accountName, resourceGroupBean!!)
    }

    fun pay(accountName: String) {
        // Returns silently, since onBindView got no group or account to pay with.
        if (resourceGroupBean == null || currentAccountName == null) return
        if (accountName.isEmpty()) {
            ToastHelper.instance.showToast(R.string.wallet_please_input_receive_account)
            return
        }
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            ToastHelper.instance.showToast(R.string.pelase_check_network)
            return
        }

        LoadingDialog(
            view?.getContext(),
            "test",
            AppUtils.app.getString(R.string.wallet_account_check_exit)
        ).apply { this.show2() }

        // Needs a wallet with a network and RPC URL from getWallet(); otherwise the dialog closes.
        val rpcUrl = nowWallet?.network?.rpcUrl?.toUrl() ?: run {
            DialogManager.getInstance().dismissByTag("test")
            ToastHelper.instance.showToast(R.string.operation_failed)
            return
        }
        // Any response, error or not, reaches onAccountInfoLoaded, which decides from isError.
        addDisposable(StartFactory.build(EosRpcService(rpcUrl)).accountInfo(accountName).rxJava()
            .flatMap { Flowable.just(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                val state = view?.getLifecycleOwner()?.lifecycle?.currentState
                state != null && state != Lifecycle.State.DESTROYED
            }
            .subscribe({ onAccountInfoLoaded(accountName, it)
            }, { e ->
                DialogManager.getInstance().dismissByTag("test")
                // A failed lookup, as opposed to an error response, ends here with a generic
                // failure toast.
                run { ToastHelper.getInstance().show(R.string.operation_failed); e.printStackTrace() }
            })
        )

    }


    private fun createOrder(payAccountName: String, accountName: String, resgroupbean: ResourceGroupBean) {

        // Connectivity is checked again after the account lookup, with a second dialog under its
        // own tag.
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            ToastHelper.instance.showToast(R.string.pelase_check_network)
            return
        }

        LoadingDialog(
            view?.getContext(),
            "create_order",
            AppUtils.app.getString(R.string.wallet_order_creating)
        ).apply { this.show2() }

        // Arguments are the payer, the receiver, the group id, paymentType and a fixed "1".
        addDisposable(ApiServiceHolder.getApiService().submitResourcePayment(
            payAccountName,
            accountName,
            resgroupbean.id.toString(),
            paymentType.toString(),
            "1"
        )
            .toObservable()
            .subscribe({ response ->
                DialogManager.getInstance().dismissByTag("create_order")
                // A null body, a failed result or null data only closes the dialog, with no toast.
                val res = response.quickBody()
                if (res != null && res.isSuccess) {
                    val data = res.data
                    if (data != null) {
                        payOrder(data)
                    }
                }
            }, { e ->
                DialogManager.getInstance().dismissByTag("create_order")
                ToastHelper.instance.showToast(R.string.operation_failed)
                e?.printStackTrace()
            })
        )


    }

    private fun payOrder(nresgroupbean: FrenchPayResult) {
        // The view receives the created order and handles the next step itself.
        view?.setResult(nresgroupbean)
    }

}
