/*
 * Delivers a quotation result to the detail view, with the flag choosing its type: 0 casts it to a
 * list of exchange entries, any other value to a coin detail. With no view attached the safe call
 * skips the cast entirely.
 */
package app.wallet4

import com.soldedex.iso.netcore.bean.CoinDetail
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.plugin.base.view.IQuotationDetailView

class QuotationResultConsumer(val presenter: QuotationDetailPresenter, val flag: Int) : io.reactivex.functions.Consumer<Any?> {
    override fun accept(response: Any?) {
        when (flag) {
            0 -> {
                (presenter.view as IQuotationDetailView?)?.onGetExchangeList(@Suppress("UNCHECKED_CAST") (response as List<ExchangeBean>))
            }
            else -> {
                (presenter.view as IQuotationDetailView?)?.onGetCoinDetail(response as CoinDetail)
            }
        }
    }
}
