/*
 * Backs the freeze-balance screen. It caches the current wallet and exposes LiveData for the
 * balance, resource info and both operation results. Balance and resources load on an io thread,
 * and results arrive on the main thread. Consumers in this package call back into it to hide the
 * state and reload resources after a result.
 */
package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import io.reactivex.functions.Consumer
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.tron.bean.ResourceResponse
import java.math.BigDecimal
import io.reactivex.Observable

class FreezeBalanceViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Filled by currentWallet; once set it is not reloaded, so this instance keeps the wallet even
     * if nowWalletId later changes.
     */
    var wallet: WalletTable? = null

    var balance = MutableLiveData<BigDecimal>()
    var freezeResult = MutableLiveData<Boolean>()
    var unfreezeResult = MutableLiveData<Boolean>()
    var resourceInfo = MutableLiveData<ResourceResponse>()

    /**
     * The first call looks the wallet up by nowWalletId and loads its network and RPC URL; it
     * returns null while no row matches.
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
     * Passing true shows the loading indicator first, while the consumers pass false after a
     * result. Errors go to ErrorOrSuccessConsumer kind 1, which shows a generic data error.
     */
    fun loadResources(execution: Boolean) {
        if (execution) {
            showLoading()
        }
        // load balance and account resources
        addSubscription(
            Observable.create(
                ResourceLoadObservable(this)
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer<Boolean> { hideState() },
                    ErrorOrSuccessConsumer(
                        viewModel = this,
                        kind = 1
                    ),
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )
    }
}
