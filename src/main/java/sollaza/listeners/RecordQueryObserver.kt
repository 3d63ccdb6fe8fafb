/*
 * When the observed value arrives, starts a background lookup for the bound record's trxId. The
 * lookup's result is wired to a RecordChangeObserver that refreshes that row.
 */
package sollaza.listeners

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.dispatch.WalletTaskHandler
import app.listener.DispatchCallbackB
import app.wallet5.LockUpViewModel
import com.soldedex.iso.dbcore.table.TransferRecordTable
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.reactivex.internal.functions.Functions

class RecordQueryObserver(
    private val activity: LockUpActivity,
    private val record: TransferRecordTable,
    private val position: Int,
    private val adapter: LockUpActivity.RecordAdapter
    ) : Observer<Any> {

    override fun onChanged(result: Any) {

        // This only checks that the value is a Long; any other type throws, and the number is not
        // used.
        result as Long

        val viewModel = activity.viewModel as LockUpViewModel
        val trxId = record.trxId
        val data = MutableLiveData<TransferRecordTable>()

        // A ReplaySubject sits between the io work and the subscriber, and the view model keeps
        // the resulting disposable.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any?>()
        // The lookup for this trxId runs on the io scheduler.
        io.reactivex.Observable.create(WalletTaskHandler(viewModel, trxId, data, 10)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(subject)
        // Only errors are handled, by DispatchCallbackB(1); values and completion are ignored, so
        // the record comes back through data, which WalletTaskHandler receives.
        viewModel.addDisposable(subject.subscribe(Functions.emptyConsumer(), DispatchCallbackB(1), Functions.EMPTY_ACTION, Functions.emptyConsumer()))

        // Each call registers a new observer on a fresh LiveData tied to the activity's lifecycle.
        data.observe(activity, RecordChangeObserver(activity, position, adapter))

    }

}
