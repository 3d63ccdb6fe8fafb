package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.tron.response.DelegatedInfo
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import app.api2.TronServiceFactory
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetDelegatedResource
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetDelegatedResourceAccountIndex

class UnfreezeBalanceViewModel(application: Application) : BaseViewModel(application) {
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
     * The TRON resources other accounts delegated to this wallet (the merged EventDispatcher kind 0, written here):
     * the index of delegating accounts, then one request per account, keeping the first entry of each. A missing
     * wallet or index throws.
     */
    private fun loadDelegatedInfos(): List<DelegatedInfo> {
        val wallet = checkNotNull(currentWallet())
        val service = TronServiceFactory.getCurrentService()
        val index = checkNotNull(service.getDelegatedResourceAccountIndex(BodyGetDelegatedResourceAccountIndex(wallet.accountName)).execute().quickBody())
        val list = ArrayList<DelegatedInfo>()
        if (!index.account.isNullOrBlank()) {
            for (toAccount in index.toAccounts ?: emptyList()) {
                service.getDelegatedResource(BodyGetDelegatedResource(index.account, toAccount)).execute().quickBody()
                    ?.delegatedResource?.firstOrNull()?.let { list.add(it) }
            }
        }
        return list
    }

    /**
     * The source feeds the subject, and the subject is what the ViewModel subscribes to.
     * The list goes to delegations, and UnfreezeConsumer kind 1 receives errors.
     */
    fun loadDelegations() {
        val source = ObservableOnSubscribe<Any> { it.onNext(loadDelegatedInfos()); it.onComplete() }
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
