/*
 * Presenter for a search screen. search runs a query source off the main thread and hands results
 * and completion to dispatcher objects on the main thread. openUrl routes typed text to the DApp
 * browser page and, once navigation arrives, stores it as a search record. Database and search
 * work share one pattern: a ReplaySubject subscribed to an io-scheduled observable, then observed
 * on the main thread and kept in the presenter's disposables.
 */
package app.wallet4

import android.webkit.URLUtil
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackDispatcher
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IFindSearchView

class SearchPresenter : BasePresenter<IFindSearchView>() {

    var selectedIndex = -1

    val searchResults = ArrayList<CoinApp>()

    override fun onDetachView() {
    }

    override fun onBindView() {
    }

    /**
     * The subscription is kept in the presenter's disposables. Its outcome (the inserted row ids)
     * goes to ErrorHandlers.byteArrayHandler.
     */
    fun saveSearchRecord(searchData: DappSearchRecordTable) {
        val onSubscribe = io.reactivex.ObservableOnSubscribe<Any> {
            it.onNext(DBRecordHelper.getInstance().db.dappSearchRecordDao().insertAll(searchData))
            it.onComplete()
        }
        // The subject subscribes to the source right away below, so the insert starts before the
        // observer is attached. A ReplaySubject keeps the emitted ids for that later subscriber.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        val observable = io.reactivex.Observable.create(onSubscribe)
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        subject.also { observable.subscribeOn(scheduler).subscribe(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ErrorHandlers.byteArrayHandler, errorPrinterB, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .apply {
                addDisposable(this)
            }
    }

    fun openUrl(content: String) {
        val webUrl = URLUtil.isNetworkUrl(content).let {
            if (it) content else "http://$content"
        }
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/dapp/api")
            .withString("url", webUrl)
            .navigation(view?.getContext(), object : NavCallback() {
                // The record is saved only after the route is reached. It keeps both the raw text
                // and the URL actually opened, with the current time in milliseconds.
                override fun onArrival(postcard: Postcard) {
                    val searchData = DappSearchRecordTable(
                        0, "", content, System.currentTimeMillis(), webUrl
                    )
                    saveSearchRecord(searchData)
                }
            })
    }

    fun search(keyword: String?) {
        // Clears any empty-result state before the new query runs. Each call adds its own
        // disposable, and ActionRunnable2 handles completion.
        view?.onDismissEmptySearchResult()
        val onSubscribe = ActionDispatcher(keyword, this, 21)
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        val observable = io.reactivex.Observable.create(onSubscribe)
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        subject.also { observable.subscribeOn(scheduler).subscribe(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                CallbackDispatcher(this, keyword, 23),
                errorPrinterC,
                ActionRunnable2(this, 0),
                io.reactivex.internal.functions.Functions.emptyConsumer()
            ).let {
                addDisposable(it)
            }
    }

}
