/*
 * Loads the current wallet and the network list for the RPC settings screen. Binding runs a
 * Completable built from CallbackDispatcher case 16 on io. On completion, IndexedRunnable case 2
 * runs on the main thread, and errors go to TraceLogger.ERROR_HANDLER.
 */
package app.wallet4

import io.reactivex.schedulers.Schedulers

import androidx.lifecycle.LiveData
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.presenter.IndexedRunnable
import com.soldedex.iso.plugin.base.view.IRpcSettingView
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers

class RpcSettingPresenter : BasePresenter<IRpcSettingView>() {
    var wallet: WalletTable? = null
    var networkList: LiveData<List<NetworkTable>>? = null

    override fun onBindView() {
        val disposable = Completable.create(CallbackDispatcher(this, 16)) // create
                .subscribeOn(Schedulers.io()) // subscribeOn
                .observeOn(AndroidSchedulers.mainThread()) // observeOn
                .subscribe(IndexedRunnable(this, 2), TraceLogger.ERROR_HANDLER) // subscribe
        addDisposable(disposable)
    }

    override fun onDetachView() {
    }

    companion object {
        /**
         * Fills the presenter fields before completing the emitter, so a completion handler reads
         * them already set. If no wallet matches the current id, wallet keeps its earlier value,
         * while networkList is replaced on every call.
         */
        fun loadWalletAndNetworks(presenter: RpcSettingPresenter, emitter: CompletableEmitter) {
            val companion = DBHelper.Companion
            companion.getInstance().getWalletDao().getById(companion.getInstance().getNowWalletId())?.let { walletTable ->
                presenter.wallet = walletTable
            }
            presenter.networkList = companion.getInstance().getDb().networkDao().getLiveDataAll()
            emitter.onComplete()
        }
    }
}
