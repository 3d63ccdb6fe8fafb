/*
 * Loads the optional quotation list whenever a view is bound: loadQuotation runs
 * optionalTickersLoader on RxJava's single shared thread and delivers items to a MultiCallback
 * with code 18, and errors to the view's onFail, on the main thread.
 */
package app.wallet4

import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationOptinalView
import callbacks.MultiCallback
import com.soldedex.iso.plugin.iost.presenter.ErrorLogHandler

class QuotationOptionalPresenter : BasePresenter<IQuotationOptinalView>() {

    override fun onDetachView() {

    }

    override fun onBindView() {
        loadQuotation()
    }

    //通过Subject订阅数据源，便于统一释放
    fun loadQuotation() {
        // ReplaySubject buffers every item, so ones emitted before the subscription below still
        // reach the callback.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(optionalTickersLoader)
            .subscribeOn(io.reactivex.schedulers.Schedulers.single()) // after the saves asked for before it (loadMaybeQuotation)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        subject.subscribe(MultiCallback(this, 18), io.reactivex.functions.Consumer<Throwable> { view?.onFail(it) }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            .let { addDisposable(it) }
    }

    fun loadMaybeQuotation() {
        // With no observeOn, OPTIONAL_SUCCESS runs on the single-scheduler thread, not the main
        // thread.
        val observer = io.reactivex.Maybe.create(OPTIONAL_MAYBE)
            .subscribeOn(io.reactivex.schedulers.Schedulers.single()) // one thread: saves and reads in the order asked
            .subscribe(OPTIONAL_SUCCESS, ErrorLogHandler.LOG_ERROR)
        addDisposable(observer)
    }
}
