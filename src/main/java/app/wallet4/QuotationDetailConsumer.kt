/*
 * Routes stream items to the quotation detail view: type 0 expects a ticker, and any other type
 * expects a transaction list, with null items ignored.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.QuotationTrans

class QuotationDetailConsumer(var presenter: QuotationDetailPresenter, var type: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(t: Any?) {
        if (this.type == 0) {
            presenter.getView()?.onGetTickerChanged(t as TickerBean)
        } else {
            if (t != null) {
                presenter.getView()?.onGetTransList(t as List<QuotationTrans>)
            }
        }

    }

}
