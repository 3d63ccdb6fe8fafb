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
        // Set before the save so the record carries the arrival time.
        table.time = System.currentTimeMillis()
        // Saves the updated search record in the background
        val onSubscribe = MultiCallback(table, 8)
        val subject = rb.d<Int>(rb.d.c_2<Int>())
        val observable = sa.p_2.d(onSubscribe)
        val scheduler = qb.a_2.c
        val disposable = androidx.camera.core.impl.h_2.g(observable.q(scheduler), subject, scheduler)
            .l(ta.a_2.a())
            .o(ResultConsumer.SEARCH_RECORD_RESULT, ErrorConsumer.SEARCH_RECORD_ERROR, za.a_2.c, za.a_2.d)
        // Registered with the presenter so the save is disposed along with the presenter's other
        // subscriptions.
        presenter.addDisposable(disposable)
    }

}
