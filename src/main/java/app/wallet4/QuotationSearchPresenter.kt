/*
 * Runs the quotation search screen's background lookups. Each method builds an Observable from a
 * source and does the work on the io scheduler. It moves the results to the main thread and feeds
 * them through a ReplaySubject to one success consumer and one error consumer. Every subscription
 * is passed to addDisposable, and binding the view starts the hot-word load and then the full
 * ticker load.
 */
package app.wallet4

import app.dispatch.CallbackDispatcher as TickerSearchEmitter
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationSearchView
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList

/**
 * 说明: 搜索
 */
class QuotationSearchPresenter : BasePresenter<IQuotationSearchView>() {

    var pageSize = 20
    var pageIndex = 1

    /**
     * Hands each item to onSuccess cast to TickerBean and each error's message, which may be null,
     * to onError; completion is ignored.
     */
    fun searchTicker(code: String, onSuccess: (data: TickerBean) -> Unit, onError: (message: String?) -> Unit) {
        // 结果先在 io 线程发射到 subject，再在主线程回调
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(androidx.constraintlayout.core.state.d(code, 5))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)
        // The ReplaySubject buffers everything it receives, so items that reach it before this
        // subscribe are still delivered here.
        val disposable = subject.subscribe({ onSuccess(it as TickerBean) }, { onError(it.message) }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
    }


    /**
     * Uses the same pipeline as searchTicker, keyed on the typed content, but results and errors
     * go to presenter-bound consumers instead of caller lambdas.
     */
    fun searchByContent(content: String) {
        val subject = io.reactivex.subjects.ReplaySubject.create<List<TickerBean>>()
        io.reactivex.Observable.create(TickerSearchEmitter(content, this, 28) as io.reactivex.ObservableOnSubscribe<List<TickerBean>>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe(
                ChainAccountList(this, 26),
                PermissionMapLambda(this, 1),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    fun loadAllTickers() {
        val subject = io.reactivex.subjects.ReplaySubject.create<List<TickerBean>>()
        io.reactivex.Observable.create(TraceLogger.ALL_TICKERS_SOURCE)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe(
                SearchResultCallback(this, 0),
                CallbackDispatcher(this, 9),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
        )
        addDisposable(disposable)
    }

    override fun onDetachView() {

    }

    override fun onBindView() {
        val subject = io.reactivex.subjects.ReplaySubject.create<List<String>>()
        io.reactivex.Observable.create(hotWordsLoader)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subject)
        val disposable = subject.subscribe(PermissionMapLambda(this, 0), SearchResultCallback(this, 1), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        addDisposable(disposable)
        // The two loads run independently on io, so the hot words and the ticker list may reach
        // the view in either order.
        loadAllTickers()
    }
}
