/*
 * Navigation callback for a search record. Once the route is reached, it stamps the record with
 * the arrival time in milliseconds and runs the save work on the IO scheduler. Results are
 * delivered on the main thread, and the disposable is passed to the presenter's addDisposable.
 */
package app.wallet4

import callbacks.MultiCallback
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable

class DappSearchRecordNavCallback(
    val table: DappSearchRecordTable,
    val presenter: SearchPresenter
) : NavCallback() {

    override fun onArrival(postcard: Postcard) {
        table.time = System.currentTimeMillis()
        // Saves the updated search record in the background
        val onSubscribe = MultiCallback(table, 8)
        // The source is subscribed into the subject before the main-thread subscriber attaches,
        // and ReplaySubject keeps any items emitted in between.
        val subject = io.reactivex.subjects.ReplaySubject.create<Int>()
        @Suppress("UNCHECKED_CAST")
        val observable = io.reactivex.Observable.create(onSubscribe as io.reactivex.ObservableOnSubscribe<Int>)
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        val disposable = subject.also { observable.subscribeOn(scheduler).subscribe(it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ErrorHandlers.integerHandler, ErrorHandlers.printErrorHandler, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        presenter.addDisposable(disposable)
    }

}
