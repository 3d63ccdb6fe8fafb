/*
 * Loads chain network data in the background for the wallet chosen in WalletSelectActivity
 * whenever the observed network type changes. It then feeds the result to a WalletLoadTask tied to
 * the fragment's presenter, which keeps the subscription for disposal.
 */
package wallet

import androidx.lifecycle.Observer
import app.callback.ChainNetworkFetcher
import app.dispatch.WalletLoadTask
import app.wallet4.MultiActionHandler
import app.wallet4.WalletSelectPresenter
import io.solvotec.application.view.activity.WalletSelectActivity

class WalletSelectObserver(val owner: Any) : Observer<Int> {

    override fun onChanged(t: Int) {
        // Both casts throw ClassCastException unless owner is a NetworkSelectFragment whose
        // presenter is a WalletSelectPresenter.
        val presenter = (owner as NetworkSelectFragment).getPresenter() as WalletSelectPresenter
        val selectedIndex = WalletSelectActivity.selectedIndex
        val selectedWalletId = WalletSelectActivity.selectedWalletId

        val source = ChainNetworkFetcher(selectedIndex, selectedWalletId)

        // Load in the background and deliver the result on the main thread through the subject
        val publishSubject1 = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(publishSubject1)

        val net_type = t
        val noop = io.reactivex.internal.functions.Functions.EMPTY_ACTION
        val observable = WalletLoadTask(net_type, presenter, 4)
        val observer = MultiActionHandler.stackPrinterTwelve
        // Items go to WalletLoadTask and errors go to MultiActionHandler.stackPrinterTwelve.
        // Completion and the subscribe callback are ignored.
        val disposable = publishSubject1.subscribe(observable, observer, noop, io.reactivex.internal.functions.Functions.emptyConsumer())
        presenter.addDisposable(disposable)
    }
}
