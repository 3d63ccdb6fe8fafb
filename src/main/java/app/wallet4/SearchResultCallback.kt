/*
 * Delivers a stream result to the quotation search view, handled by the type given at
 * construction. Type 0 treats the value as a list of tickers. Any other type treats it as a
 * Throwable and passes its message to onFail, using "" when the message is null. A value that is
 * not a List or Throwable respectively throws ClassCastException.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.plugin.base.view.IQuotationSearchView

class SearchResultCallback(
        private val mPresenter: QuotationSearchPresenter,
        private val mType: Int) : io.reactivex.functions.Consumer<Any> {

    override fun accept(t: Any) {
        when (mType) {
            0 -> {
                val view = mPresenter.view as IQuotationSearchView?
                view?.getRecentlyResultList(@Suppress("UNCHECKED_CAST") (t as List<TickerBean>))
            }
            else -> {
                val view = mPresenter.view as IQuotationSearchView?
                view?.onFail(((t as Throwable).message)?:"")
            }
        }
    }
}
