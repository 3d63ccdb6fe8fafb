/*
 * Lists the exchanges that quote one ticker using the item_quotation_exchange layout. Each row
 * shows the exchange's name and icon and its last price formatted to that exchange's
 * pricePrecision. Every row uses the same quote symbol, taken from the shared ticker.
 */
package app.market

import android.widget.ImageView
import app.image.ImageLoader
import app.image.NumberFormatUtil
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.dbcore.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ExchangeListAdapter : BaseQuickAdapter<ExchangeBean, BaseViewHolder> {
  /**
   * Holds the same list handed to the base adapter, while convert reads each row from item
   * instead.
   */
  var exchanges: List<ExchangeBean>
  var ticker: TickerBean

  constructor(exlist: List<ExchangeBean>, ticker: TickerBean) : super(
    R.layout.item_quotation_exchange,
    exlist
  ) {
    this.exchanges = exlist
    this.ticker = ticker
  }

  override fun convert(helper: BaseViewHolder, item: ExchangeBean) {
    helper.setText(R.id.token_name,item.convertExchangeName)
    helper.setText(R.id.ticker_symbol,ticker.toSymbol)
    helper.setText(R.id.ticker_price,NumberFormatUtil.formatDecimal(item.lastPrice,item.pricePrecision))
    val imageView = helper.getView<ImageView>(R.id.iv_exchange_icon)
    // Glide applies ImageLoader.errorOptions to each icon request.
    Glide.with(imageView).load(item.exchangeIcon).apply(ImageLoader.errorOptions).into(imageView)
  }
}
