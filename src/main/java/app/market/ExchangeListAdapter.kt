package app.market

import android.widget.ImageView
import app.image.ImageLoader
import app.image.NumberFormatUtil
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.dbcore.R
import s0.e_2
import v1.f_2
import com.chad.library.adapter.base.BaseViewHolder

class ExchangeListAdapter : f_2<ExchangeBean> {
  var exchanges: List<ExchangeBean>
  var ticker: TickerBean

  /**
   * One ticker is shared by every row, so all exchange rows show the same toSymbol.
   */
  constructor(exlist: List<ExchangeBean>, ticker: TickerBean) : super(
    R.layout.item_quotation_exchange,
    exlist
  ) {
    this.exchanges = exlist
    this.ticker = ticker
  }

  override fun c(helper: h_2, item: ExchangeBean) {
    helper.g(R.id.token_name,item.convertExchangeName)
    helper.g(R.id.ticker_symbol,ticker.toSymbol)
    // The price is formatted with each exchange's own pricePrecision, so rows may differ in
    // decimal places.
    helper.g(R.id.ticker_price,NumberFormatUtil.formatDecimal(item.lastPrice,item.pricePrecision))
    val imageView = helper.d(R.id.iv_exchange_icon) as ImageView
    e_2.h(imageView).v(item.exchangeIcon).a(ImageLoader.errorOptions).S(imageView)
  }
}
