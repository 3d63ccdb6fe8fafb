package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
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
     * The list goes to delegations, and UnfreezeConsumer kind 1 receives errors.
     */
    fun loadDelegations() {
        val source = EventDispatcher(this, 0)
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        Observable.create(source)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)

        addSubscription(subject
            .subscribe(
                io.reactivex.functions.Consumer<Any> { @Suppress("UNCHECKED_CAST") delegations.value = it as List<DelegatedInfo> },
                UnfreezeConsumer(
                    viewModel = this,
                    kind = 1
                ),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            ))
    }
}
