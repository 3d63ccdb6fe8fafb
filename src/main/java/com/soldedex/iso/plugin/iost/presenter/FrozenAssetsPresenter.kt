/*
 * Loads the current wallet and then its on-chain account for the frozen-assets screen. Binding
 * calls getWallet, which reads the wallet from the database on the IO scheduler. It drops the
 * result if the view's lifecycle is gone or destroyed. Otherwise it sets wallet and token table on
 * the main thread. getVoteMessage then reads that wallet's RPC URL and account name, queries
 * account info in a coroutine on Dispatchers.IO, and posts FrozenAccountUiUpdate back to the UI
 * thread.
 */
package com.soldedex.iso.plugin.iost.presenter

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import io.reactivex.internal.functions.Functions as RxFunctions
import app.util.AppUtils
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.plugin.base.util.WalletUtil
import com.soldedex.iso.plugin.base.view.IFrozenAssetsView
import com.soldedex.iso.plugin.eos.presenter.EosPresenter

class FrozenAssetsPresenter : EosPresenter<IFrozenAssetsView>() {

    @SuppressLint("CheckResult")
    fun getWallet() {
        // emitWallet runs on an IO thread and emits at most one wallet; delivery happens on the
        // main thread.
        val source = Flowable.create<WalletTable>({ emitWallet(it) }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Only deliver the wallet while the view is still alive
        source.filter { isViewAlive(this, it) }.subscribe(
            { onWalletLoaded(this, it) },
            { onWalletError(it) },
            RxFunctions.EMPTY_ACTION,
            RequestMax.INSTANCE
        )
    }

    override fun onBindView() {
        super.onBindView()
        // Each bind starts a fresh load and a new subscription.
        getWallet()
    }

    @SuppressLint("CheckResult")
    fun getVoteMessage() {
        // Nothing is launched when the view or lifecycle owner is null; the job is tied to that
        // owner's lifecycleScope.
        view?.getLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
            try {
                // A null wallet, network or rpcUrl throws here; the outer catch only prints it, so
                // no UI update or toast follows.
                val endPoint = IostFactory.build(view?.wallet?.network?.rpcUrl?.toUrl()!!)
                var account: Account? = null
                try {
                    // Query errors are swallowed, leaving account null so FrozenAccountUiUpdate
                    // shows the error toast.
                    account = endPoint.accountInfo(view?.wallet?.accountName, true)
                } catch (e: Exception) { }
                // Posting to the UI thread keeps view writes off Dispatchers.IO.
                AppUtils.runOnUiThread(FrozenAccountUiUpdate(account, this@FrozenAssetsPresenter))
            } catch (e: Exception) { e.printStackTrace() }
        }
    }

    companion object {
        internal fun emitWallet(it: FlowableEmitter<WalletTable>) {
            val companion = DBHelper.Companion
            // The network and its RPC URL are loaded onto the table before emitting, because
            // getVoteMessage later reads view.wallet.network.rpcUrl.
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            table?.queryNetwork()
            table?.network?.queryRpcUrl()
            // A missing wallet completes without emitting, so onWalletLoaded and the account query
            // never run.
            run { table?.let(it::onNext); it.onComplete() }
        }

        internal fun isViewAlive(presenter: FrozenAssetsPresenter, it: WalletTable): Boolean {
            // A null state (no view or owner) also filters the wallet out.
            val state = presenter.view?.getLifecycleOwner()?.lifecycle?.currentState
            return state != null && state != Lifecycle.State.DESTROYED
        }

        internal fun onWalletLoaded(presenter: FrozenAssetsPresenter, data: WalletTable) {
            presenter.view?.wallet = data
            presenter.view?.tokenTable = WalletUtil.getTokenSymbol(data.networkId)
            // Must follow the wallet assignment, since getVoteMessage reads view.wallet.
            presenter.getVoteMessage()
        }

        internal fun onWalletError(it: Throwable) { it.printStackTrace() }
    }

    override fun initWalletFinish() {}

}
