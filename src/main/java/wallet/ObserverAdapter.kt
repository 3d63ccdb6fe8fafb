/*
 * Observer whose reaction is chosen by kind. Kind 0 refreshes the owner fragment's ticker list and
 * asks its presenter to load quotations again. Any other kind saves the received TickerBean on the
 * io scheduler and hands the subscription to the presenter.
 */
package wallet

import androidx.lifecycle.Observer
import app.image.ChainAccountList
import app.tron.BaseMvpFragment
import app.wallet4.QuotationOptionalPresenter
import app.wallet4.ErrorHandlers
import app.wallet4.TickerSaveHandler
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.presenter.BasePresenter

class ObserverAdapter<T>(
	private val owner: QuotationOptionalFragment,
	private val kind: Int
) : Observer<T> {

	override fun onChanged(value: T) {
		when (kind) {
			// Registered with kind 0 for the "optinalcollect" event, and the received value is
			// ignored.
			0 -> {
				val fragment: QuotationOptionalFragment = owner
				fragment.updateAdapterData()
				(fragment.presenter as QuotationOptionalPresenter).loadMaybeQuotation()
			}

			else -> {
				val fragment: BaseMvpFragment<*, *> = owner
				// Any kind other than 0 needs a TickerBean value, as the selectedTicker observer
				// supplies. Any other type throws ClassCastException.
				val bean = value as TickerBean
				val presenter: BasePresenter<*> = fragment.presenter as QuotationOptionalPresenter
				val saveHandler = TickerSaveHandler(bean)
				// subscribe the save task on the scheduler and keep the subscription in the presenter
				val source = io.reactivex.Maybe.create(saveHandler).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				val resultHandler = ErrorHandlers.integerHandler
				val callback = ChainAccountList.VARIANT_26
				val observer = source.subscribe(resultHandler, callback)
				presenter.addDisposable(observer)
			}

		}
	}
}
