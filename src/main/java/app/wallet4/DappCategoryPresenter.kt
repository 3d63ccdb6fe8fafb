/*
 * Presenter for a dapp category screen. It reads the category from the view when bound, loads
 * dapps on the io scheduler, and opens a chosen dapp through DappLauncher using the view's context
 * and fragment manager.
 */
package app.wallet4

import app.comparator.DappLauncher
import callbacks.MultiCallback
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.FindCategory
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IDappCategoryView
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList

class DappCategoryPresenter : BasePresenter<IDappCategoryView>() {

    val dapps = ArrayList<CoinApp>()
    var page = 1
    val pageSize = 15
    var category: FindCategory? = null

    override fun onBindView() {
        // Cached once at bind time; a later change in the view is not seen until the next bind.
        category = getView()?.getCategory()
    }

    fun loadDapps() {
        val source = ChainAccountList(this, 16)
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        // The source runs on io and its results are delivered on the main thread into a
        // ReplaySubject, which holds them for the subscriber attached on the next line.
        io.reactivex.Observable.create(source).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        // Values go to MultiCallback with code 5 and errors to TaskDispatcher with code 0.
        val disposable = subject.subscribe(MultiCallback(this, 5), TaskDispatcher(this, 0), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        // Registered with the presenter so the subscription can be released with its other
        // disposables.
        addDisposable(disposable)
    }

    override fun onDetachView() {

    }

    fun openDapp(dapp: CoinApp) {
        val dappLauncher = DappLauncher.instance
        // Needs a bound view; without one these !! calls throw NullPointerException.
        val ctx = getView()?.getContext()!!
        val fragmentManager = getView()?.getPSupportFragmentManager()!!
        dappLauncher.openDapp(ctx, dapp, fragmentManager, null)
    }

}
