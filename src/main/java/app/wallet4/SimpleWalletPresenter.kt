/*
 * Once the base wallet has loaded, keeps its wallet and loads the EOS wallets. The loader runs on
 * an IO thread and its result is replayed on the main thread into CallbackDispatcher with code 17.
 * Errors go to the login error handler, and the subscription is registered with the presenter.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.base.presenter.WalletPresenter
import com.soldedex.iso.plugin.base.view.ISimpleWalletView

class SimpleWalletPresenter : WalletPresenter<ISimpleWalletView>() {
    var walletTable: WalletTable? = null
    val items = ArrayList<WalletTable>()

    override fun initWalletFinish() {
        // The wallet is copied from the base class's pWalletTable only at this point, so it stays
        // null until initialization finishes.
        walletTable = pWalletTable
        val source = eosWalletsLoader
        val subject = io.reactivex.subjects.ReplaySubject.create<List<WalletTable>>()
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        addDisposable(
            subject.subscribe(
                CallbackDispatcher(this, 17),
                MultiTaskSubscriber.LOGIN_ERROR_HANDLER, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }

    override fun onDetachView() {}
}
