package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import app.dispatch.TaskDispatcher
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.tron.response.DelegatedInfo
import io.reactivex.Observable

internal class UnfreezeBalanceViewModel(application: Application) : BaseViewModel(application) {
    var delegations = MutableLiveData<List<DelegatedInfo>>()
    var wallet: WalletTable? = null

    /**
     * The wallet is cached after the first non-null lookup, along with its network and RPC URL.
     */
    fun currentWallet(): WalletTable? {
        if (wallet == null) {
            wallet = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            wallet?.queryNetwork()
            wallet?.network?.queryRpcUrl()
        }
        return wallet
    }

    /**
     * The source feeds the subject, and the subject is what the ViewModel subscribes to.
     * TaskDispatcher with 25 receives the values, and UnfreezeConsumer kind 1 receives errors.
     */
    fun loadDelegations() {
        val source = ObservableSourceFactory(this, 0)
        val subject = io.reactivex.subjects.ReplaySubject.create<List<DelegatedInfo>>()
        Observable.create(source)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)

        addSubscription(subject
            .subscribe(
                TaskDispatcher(this, 25),
                UnfreezeConsumer(
                    viewModel = this,
                    kind = 1
                ),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            ))
    }
}
