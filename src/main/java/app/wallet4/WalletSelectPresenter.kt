/*
 * When the view is bound, this presenter loads the network list for the wallet and index that
 * WalletSelectActivity holds in static fields. NetworkListLoader runs on the io scheduler, and its
 * results are delivered on the main thread through a ReplaySubject to PresenterConsumer with code
 * 26.
 */
package app.wallet4

import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletMainView
import io.solvotec.application.view.activity.WalletSelectActivity
import app.callback.NetworkListLoader

class WalletSelectPresenter : BasePresenter<IWalletMainView>() {
    /**
     * Starts as the BTC network id until something else sets it.
     */
    var selectedChainId = Network.BTC.id

    override fun onBindView() {
        val selectedIndex = WalletSelectActivity.selectedIndex
        val chainType: String = WalletSelectActivity.selectedWalletId
        val v = io.reactivex.Observable.create(NetworkListLoader(selectedIndex, this, chainType))
        // The ReplaySubject keeps every emitted list and replays it to any later subscriber.
        val subject = io.reactivex.subjects.ReplaySubject.create<List<NetworkTable>>()
        v.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        // Errors go to printErrorHandler, and the completion and subscription hooks do nothing.
        // Only this subscription is added to the presenter's disposables.
        subject.subscribe(PresenterConsumer(this, 26), ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .let(this::addDisposable)
    }

    override fun onDetachView() {

    }


}
