/*
 * Loads quotation details and streams live tickers for the quotation detail view. Binding connects
 * the TickerStompClient and detaching disconnects it. loadQuotation runs ActionDispatcher with 23
 * on IO, replays its items through a subject, and hands them on the main thread to
 * CallbackDispatcher with the type and 27.
 */
package app.wallet4

import app.comparator.TickerStompClient
import app.dispatch.ActionDispatcher
import app.dispatch.CallbackDispatcher
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IQuotationDetailView

class QuotationDetailPresenter : BasePresenter<IQuotationDetailView>() {
    fun loadQuotation(code: String, type: String) {
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(ActionDispatcher(code, type, 23))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        addDisposable(subject
            .subscribe(
                CallbackDispatcher(this, type, 27), errorPrinterD,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()))
    }

    /**
     * Holds the latest ticker stream so that the next subscribeTicker or stopTickerSubscription
     * can dispose it.
     */
    private var tickerSubscription: io.reactivex.disposables.Disposable? = null

    /** Streams the tickers of [code] from the market socket to the view, until [stopTickerSubscription]. */
    fun subscribeTicker(code: String) {
        // Stopping first keeps one ticker stream at a time. A second call with another code
        // replaces the first stream.
        stopTickerSubscription()
        val subscription = io.reactivex.Observable.create(app.image.WalletTask(code, 3))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ getView()?.onGetTickerChanged(it as com.soldedex.iso.dbcore.table.record.TickerBean) }, { it.printStackTrace() })
        tickerSubscription = subscription
        addDisposable(subscription)
    }

    fun stopTickerSubscription() {
        tickerSubscription?.dispose()
        // Besides disposing the local stream, this also calls unsubscribeAll on the client.
        TickerStompClient.unsubscribeAll()
    }

    override fun onBindView() {
        TickerStompClient.instance.connect()
    }

    override fun onDetachView() {
        TickerStompClient.instance.disconnect()
    }
}
