/*
 * Drives wallet selection for DApp requests: each request opens the wallet-select screen with the
 * requested chain type and parks a new Rx subject in a DappLauncher field. A later emission or
 * error on that subject is turned into a JavaScript callback through the presenter's API view.
 * Subscriptions are registered with the wrapped DAppApiPresenter so they are disposed with it.
 * Because each call overwrites the shared DappLauncher field, only the most recent request of each
 * kind can still receive a result.
 */
package io.solvotec.application.view.utils.dapp

import app.comparator.DappLauncher
import app.wallet4.DAppApiPresenter
import com.alibaba.android.arouter.launcher.ARouter
import com.soldedex.iso.dbcore.table.WalletTable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.subjects.CompletableSubject
import io.solvotec.dappsdk.Request
import io.solvotec.dappsdk.Response
import org.json.JSONException
import io.reactivex.subjects.PublishSubject

class DAppCustomerPresenter constructor(val presenter: DAppApiPresenter) {
    var walletTable: WalletTable? = null

    fun addDisposable(disposable: Disposable) {
        presenter.addDisposable(disposable)
    }

    @Throws(JSONException::class)
    fun getWalletAccount(request: Request) {

        // getString throws JSONException when the type parameter is missing, before any navigation
        // happens.
        val chainType = request.params.getString("type")
        ARouter.getInstance().build("/main/activity/main/walletselect")
            .withString("chainType", chainType).navigation()
        detectWalletSelectEvent(request)
    }

    @Throws(JSONException::class)
    fun setCurrentWalletType(request: Request) {

        val chainType = request.params.getString("type")
        ARouter.getInstance().build("/main/activity/main/walletselect")
            .withString("chainType", chainType).navigation()
        detectWalletSelectWalletTypeEvent(request)
    }

    private fun detectWalletSelectEvent(request: Request?) {
        val subject = PublishSubject.create<WalletTable>()
        // A PublishSubject delivers only items emitted after subscription, and this subscription
        // is made before the subject is published to DappLauncher.
        val disposable = subject
            .subscribe(Consumer<WalletTable> { table ->
                onWalletAccountSuccess(this, request, table)
            },
                Consumer<Throwable> { error ->
                    onWalletAccountError(this, request, error)
                },
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)

        // Whoever emits a WalletTable here completes the request with that wallet's account name
        // and chain name.
        DappLauncher.walletSubject = subject
    }

    private fun detectWalletSelectWalletTypeEvent(request: Request?) {
        val subject = CompletableSubject.create()
        // Completion means the wallet type was switched; no item is carried, only success or
        // failure.
        val disposable = subject.subscribe(Action {
            onCurrentWalletTypeSuccess(
                this,
                request
            )
        },
            Consumer<Throwable> { error ->
                onCurrentWalletTypeError(this, request, error)
            })
        addDisposable(disposable)

        DappLauncher.dappSubject = subject
    }

    companion object {
        private fun onWalletAccountSuccess(
            instance: DAppCustomerPresenter,
            request: Request?, table: WalletTable
        ) {
            val response = Response(10000, "success")
            response.putData("account", table.accountName)
            response.putData("chainType", table.network.chainName)
            val apiView = instance.presenter.getApiView()
            // request must be non-null here or !! throws; when no API view is attached, the
            // response is dropped.
            apiView?.callbackJs(request!!, response)
        }

        private fun onWalletAccountError(
            instance: DAppCustomerPresenter,
            request: Request?, error: Throwable
        ) {
            // Errors use code -10003 with the error's message, which may be null.
            val response = Response(-10003, error.message)
            response.putData("result", false)
            val apiView = instance.presenter.getApiView()
            apiView?.callbackJs(request!!, response)
        }

        private fun onCurrentWalletTypeSuccess(
            instance: DAppCustomerPresenter,
            request: Request?
        ) {
            val response = Response(10000, "success")
            response.putData("result", true)
            val apiView = instance.presenter.getApiView()
            apiView?.callbackJs(request!!, response)
            val apiView1 = instance.presenter.getApiView()
            // After reporting success, the view is also refreshed; a null view skips both steps.
            apiView1?.refresh()
        }

        private fun onCurrentWalletTypeError(
            instance: DAppCustomerPresenter,
            request: Request?, error: Throwable
        ) {
            // Same error shape as onWalletAccountError, so the page sees result false for either
            // request kind.
            val response = Response(-10003, error.message)
            response.putData("result", false)
            val apiView = instance.presenter.getApiView()
            apiView?.callbackJs(request!!, response)
        }
    }
}
