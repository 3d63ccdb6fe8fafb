/*
 * Loads the collected DApp list when the view binds, opens a DApp from a stored detail record, and
 * loads collect states for a list of flag and record pairs. Both loads run their source on the IO
 * scheduler and pass items through a ReplaySubject. Only the consumer subscriptions are handed to
 * addDisposable.
 */
package app.wallet4

import app.comparator.DappLauncher
import app.util.AppUtils
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IDAppCollectView
import com.soldedex.iso.plugin.okex.presenter.ChainAccountList
import java.util.LinkedList

class DAppCollectPresenter : BasePresenter<IDAppCollectView>() {

    /**
     * The query result goes to ChainAccountList with 17 and errors to COLLECT_LIST_ERROR. The
     * subscription is registered through addDisposable.
     */
    override fun onBindView() {
        // The source subscribes this subject first, before any consumer is attached. Items emitted
        // before the main-thread consumer attaches are replayed to it, so none are lost.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        addDisposable(
            subject.also { io.reactivex.Observable.create(ErrorHandlers.accountLoadHandler).subscribeOn(scheduler).subscribe(it) }
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    ChainAccountList(this, 17),
                    TraceLogger.COLLECT_LIST_ERROR,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
        )
    }

    override fun onDetachView() {}

    fun showCollectDialog(dAppDetailTable: DAppDetailTable) {
        // A fresh CoinApp is filled by copying the matching fields from the table record, because
        // openDapp takes a CoinApp rather than a DAppDetailTable.
        var coinApp = CoinApp()
        AppUtils.copyFields(dAppDetailTable, coinApp)
        // The view's context and fragment manager are forced non-null with !!, so this needs a
        // bound view or it throws NullPointerException.
        DappLauncher.instance.openDapp(
            view?.getContext()!!,
            coinApp, view?.getPSupportFragmentManager()!!, null
        )
    }

    fun loadCollectStates(list: LinkedList<Pair<Boolean, DAppDetailTable>>) {
        // The cast is unchecked, so the Boolean element type is not verified at compile time.
        @Suppress("UNCHECKED_CAST")
        var observable = CallbackDispatcher(list, 3) as io.reactivex.ObservableOnSubscribe<Boolean>
        val subject = io.reactivex.subjects.ReplaySubject.create<Boolean>()
        // observeOn sits before the subject, so the subject, and booleanConsumerB after it,
        // receive items on the main thread.
        io.reactivex.Observable.create(observable).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(subject)
        addDisposable(
            subject.subscribe(
                booleanConsumerB,
                TraceLogger.COLLECT_STATES_ERROR,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }

}
