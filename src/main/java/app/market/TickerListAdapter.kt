/*
 * Binds tickers into spinner rows, each showing the base symbol, an optional "/quote" suffix, the
 * contract, and a star that reflects isCollected.
 */
package app.market

import android.text.TextUtils
import android.widget.ImageView
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.dbcore.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TickerListAdapter : BaseQuickAdapter<TickerBean, BaseViewHolder> {
  var tickers: List<TickerBean>

  constructor(datalist: List<TickerBean>) : super(R.layout.item_ticker_spinner, datalist) {
    this.tickers = datalist
  }

  override fun convert(helper: BaseViewHolder, item: TickerBean) {
    helper.setText(R.id.token_name, item.fromSymbol)
    // setGone's flag means visible, so a null or empty toSymbol hides the suffix, while for
    // example "USDT" shows "/USDT".
    if (TextUtils.isEmpty(item.toSymbol)){
      helper.setGone(R.id.token_convert_symbol, false)
    }else{
      helper.setGone(R.id.token_convert_symbol, true)
      helper.setText(R.id.token_convert_symbol,"/"+item.toSymbol)
    }
    helper.setText(R.id.token_prot,item.fromContract)
    val collected = if (item.isCollected) R.drawable.ic_star_yellow_18 else R.drawable.ic_star_18
    (helper.getView<ImageView>(R.id.ticker_collected)).setImageResource(collected)
    // Star taps go to the adapter's child-click listener rather than the row click, so the owner
    // can handle collecting on its own.
    helper.addOnClickListener(R.id.ticker_collected)
  }
}
