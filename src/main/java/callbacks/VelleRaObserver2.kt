/*
 * Observes results for exchange order pages and quotation details, with kind choosing how target
 * and subject are cast. Kinds 0 and 1 treat subject as the history or home activity, cast a
 * successful body to an order page and always stop the pull-to-refresh. The other kind reloads a
 * ticker for a quotation detail screen and hands the subscription to its presenter.
 */
package callbacks

import androidx.lifecycle.Observer
import androidx.constraintlayout.core.state.d as TickerSource
import vellera.ui.VelleRaAdapter
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.VelleRaBaseRes
import io.solvotec.application.velleRa.VelleRaHistoryActivity
import io.solvotec.application.velleRa.VelleRaHomeActivity
import io.solvotec.application.view.activity.QuotationDetailActivity
import app.wallet4.MultiActionHandler
import app.wallet4.QuotationDetailConsumer
import app.wallet4.QuotationDetailPresenter
import app.api.ApiSuccess
import app.exchange.VelleRaOrderPage

class VelleRaObserver2(val target: Any, val subject: Any, val kind: Int) : Observer<Any?> {

    /**
     * Maps the adapter to target and the activity to subject under kind 1; only subject is read on
     * that path.
     */
    constructor(activity: VelleRaHomeActivity, adapter: VelleRaAdapter) : this(adapter, activity, 1)

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val activity = subject as VelleRaHistoryActivity
                if (it is ApiSuccess<*>) {
                    val page = it.body as VelleRaBaseRes<*>?
                    if (page != null) {
                        val records = page.data as VelleRaOrderPage?
                    }
                }
                // Called after any result, success or failure, so the refresh indicator always
                // stops.
                activity.binding.refreshLayout.finishRefresh()
            }
            1 -> {
                val activity = subject as VelleRaHomeActivity
                if (it is ApiSuccess<*>) {
                    val page = it.body as VelleRaBaseRes<*>?
                    if (page != null) {
                        val records = page.data as VelleRaOrderPage?
                    }
                }
                activity.binding.refreshLayout.finishRefresh()
            }
            else -> {
                val activity = target as QuotationDetailActivity
                val ticker = subject as TickerBean
                val presenter = activity.getPresenter() as QuotationDetailPresenter
                // The ticker code is the only value taken from the bean to start the reload.
                val code = ticker.code
                // Reload the ticker on a background thread and deliver it on the main thread
                val disposable = io.reactivex.Observable.create(TickerSource(code, 5)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(QuotationDetailConsumer(presenter, 0), MultiActionHandler.stackPrinterOne, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                // Registering with the presenter ties the subscription's disposal to it.
                presenter.addDisposable(disposable)
            }
        }
    }
}
