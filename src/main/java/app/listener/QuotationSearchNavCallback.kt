package app.listener

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.dbcore.table.record.TickerBean
import app.concurrent.Dispatchers
import app.wallet4.TickerSaveHandler
import app.presenter.TickerSaveErrorHandler
import app.common.CommonCallbacks
import app.observers.ConsumerObserver
import app.reactive.CreateSingle
import app.reactive.ObserveOnSingle
import app.ble.BleConnection
import app.futures.Futures2
import app.schedulers.AndroidSchedulers
import io.solvotec.application.view.activity.QuotationSearchActivity
import java.util.Objects

internal class QuotationSearchNavCallback(private val activity: QuotationSearchActivity, private val bean: TickerBean) : NavCallback() {
  override fun onArrival(postcard: Postcard) {
    val presenter = QuotationSearchActivity.presenterOf(activity)
    val bean1 = bean
    Objects.requireNonNull(presenter)
    // The ticker is saved off the main thread, and only once navigation has arrived.
    val source = CreateSingle(TickerSaveHandler(bean1)).subscribeOn(Dispatchers.computeDispatcher)
    val mainScheduler = AndroidSchedulers.mainThread()
    val observer = ConsumerObserver(CommonCallbacks.onTickerSaved, TickerSaveErrorHandler.INSTANCE)
    Objects.requireNonNull(observer, "observer is null")
    // results are delivered on the main thread
    try {
      source.subscribe(ObserveOnSingle.ObserveOnObserver(observer, mainScheduler))
    } catch (e: NullPointerException) {
      throw e
    } catch (e: Throwable) {
      BleConnection.throwIfFatal(e)
      Futures2.onError(e)
      val npe = NullPointerException("Actually not, but can't pass out an exception otherwise...")
      npe.initCause(e)
      throw npe
    }
    // Registering with the presenter lets its disposal cancel a save that is still pending.
    presenter.addDisposable(observer)
  }
}
