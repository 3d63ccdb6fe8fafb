package app.listener

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.dbcore.table.record.TickerBean
import app.wallet4.TickerSaveHandler
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.solvotec.application.view.activity.QuotationSearchActivity

internal class QuotationSearchNavCallback(private val activity: QuotationSearchActivity, private val bean: TickerBean) : NavCallback() {
  override fun onArrival(postcard: Postcard) {
    val presenter = QuotationSearchActivity.presenterOf(activity)
    // The ticker is saved off the main thread, and only once navigation has arrived; results are
    // delivered on the main thread, and a failed save is only printed.
    val disposable = Completable.create(TickerSaveHandler(bean)).subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(Functions.EMPTY_ACTION, io.reactivex.functions.Consumer { it.printStackTrace() })
    // Registering with the presenter lets its disposal cancel a save that is still pending.
    presenter.addDisposable(disposable)
  }
}
