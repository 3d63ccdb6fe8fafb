package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.TickerBean
import io.solvotec.application.view.activity.QuotationSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.SimpleClickListener

/**
 * Same logic as QuotationSearchListener but reads the recent tickers adapter (historyList), so position must be
 * valid for that list.
 */
class RecentQuotationClickListener(val activity: QuotationSearchActivity) : SimpleClickListener() {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        QuotationSearchActivity.refreshCollect(activity, adapter!!.getItem(position) as TickerBean)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the star toggles the collected state. Taps on other child views are ignored.
        if (view.id != R.id.ticker_collected) {
            return
        }
        val tickerBean = adapter.getItem(position) as TickerBean
        if (tickerBean.isCollected) {
            // The whole adapter redraws in the callback once the collect change is done.
            QuotationSearchActivity.removeCollect(activity, tickerBean, {
                adapter.notifyDataSetChanged()
            })
        }else{
            QuotationSearchActivity.addCollect(activity, tickerBean, {
                adapter.notifyDataSetChanged()
            })
        }
    }

    /** Long presses on the rows do nothing on this screen. */
    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }
}
