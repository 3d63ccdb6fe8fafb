package app.market

import android.text.TextUtils
import android.widget.ImageView
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.dbcore.R
import v1.f_2
import com.chad.library.adapter.base.BaseViewHolder

class TickerListAdapter : f_2<TickerBean> {
  var tickers: List<TickerBean>

  constructor(datalist: List<TickerBean>) : super(R.layout.item_ticker_spinner, datalist) {
    this.tickers = datalist
  }

  override fun c(helper: h_2, item: TickerBean) {
    helper.g(R.id.token_name, item.fromSymbol)
    // A null or empty toSymbol hides the suffix. Otherwise "USDT" is shown as "/USDT".
    if (TextUtils.isEmpty(item.toSymbol)){
      helper.f(R.id.token_convert_symbol, false)
    }else{
      helper.f(R.id.token_convert_symbol, true)
      helper.g(R.id.token_convert_symbol,"/"+item.toSymbol)
    }
    helper.g(R.id.token_prot,item.fromContract)
    // The star is chosen in both states because recycled rows keep their previous image.
    val collected = if (item.isCollected) R.drawable.ic_star_yellow_18 else R.drawable.ic_star_18
    (helper.d(R.id.ticker_collected) as ImageView).setImageResource(collected)
    helper.b(R.id.ticker_collected)
  }
}
