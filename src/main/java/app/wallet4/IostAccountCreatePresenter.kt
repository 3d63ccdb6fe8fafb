/*
 * Drives the IOST account creation screen. Binding loads a NetworkTable on the IO scheduler into a
 * ReplaySubject, which PresenterConsumer reads on the main thread, and wires the buy, next and
 * account-name inputs. checkAccountExit looks up an account name on the node given by that table,
 * on the IO dispatcher, and reports on the UI thread whether it exists. progressDialog is built
 * only when first used.
 */
package app.wallet4

import androidx.lifecycle.lifecycleScope
import callbacks.MultiCallback
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.base.view.IostAccountCreateView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import app.util2.CoreUtils
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.AppUtils

class IostAccountCreatePresenter : BasePresenter<IostAccountCreateView>() {
    /**
     * checkAccountExit dereferences it with !!, so a lookup before it is set throws inside the
     * coroutine.
     */
    var networkTable: NetworkTable? = null


    override fun onBindView() {
        val rpcUrlObservable = MultiCallback(this, 12)
        // Because the subject replays, the subscriber below still receives the table even if the
        // background source emits before it subscribes.
        val rpc = io.reactivex.subjects.ReplaySubject.create<NetworkTable>()
        io.reactivex.Observable.create(rpcUrlObservable as io.reactivex.ObservableOnSubscribe<NetworkTable>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
            )
            .subscribe(rpc)
        addDisposable(
            rpc.subscribe(
                PresenterConsumer(
                    this,
                    6
                ), ErrorHandlers.printErrorHandlerF, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
        view?.gettvBuyRandom()?.setOnClickListener(ClickHandler(this,
            10))
        view?.getBtnNext()?.setOnClickListener(ClickHandler2(this,
            15))
        view?.accountET()?.addTextChangedListener(AccountNameTextWatcher(this))
    }

    override fun onDetachView() {
    }

    fun checkAccountExit(account: String, action: CreateAccountPresenter.AccountCallback) {
        // When offline, the lookup ends with a notice and action is never called.
        if (!CoreUtils.isNetworkConnected(view?.getContext())) {
            ToastHelper.getInstance().showTextRes(R.string.wallet_please_check_your_network)
            return
        }
        // Nothing runs when the view or its lifecycle owner is absent; the coroutine is bound to
        // the owner's lifecycle scope.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            networkTable?.queryRpcUrl()
            val url: String? = networkTable!!.rpcUrl?.toUrl()
            // A null URL ends the coroutine silently, without calling action.
            if (url != null) {
                val iost = IostFactory.build(url)
                // The node's error reply means it holds no such account, so action receives false.
                // No reply (a timeout, no connection) fails the lookup: action is not called, so the
                // loading dialog and the name's loader end here and a notice shows.
                val info: Account? = try {
                    iost.accountInfo(account, true)
                } catch (e: Exception) {
                    // A null message also counts as no reply, since comparing it with true fails.
                    if (e.message?.startsWith("IOST node error") != true) {
                        AppUtils.runOnUiThread {
                            // Checking isInitialized avoids building the lazy dialog only to
                            // dismiss it.
                            if (progressDialog.isInitialized()) progressDialog.value.dismiss()
                            // The status resets only if the field still holds the queried name, so
                            // a late reply for an earlier name leaves the newer name's status
                            // alone.
                            if (view?.accountET()?.text.toString() == account) view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
                            ToastHelper.getInstance().showTextRes(R.string.wallet_please_check_your_network)
                        }
                        return@launch
                    }
                    null
                }
                AppUtils.runOnUiThread { action.onAccountCallback(info != null) }
            }
        }
    }

    /**
     * First access needs a view context, since !! throws without one.
     */
    val progressDialog = lazy {
        LoadingDialog(
            view?.getContext()!!,
            "createAccount",
            AppUtils.getApplication().getString(R.string.account_querying)
        )
    }


}
