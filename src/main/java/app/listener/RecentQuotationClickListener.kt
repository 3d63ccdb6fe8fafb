package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.TickerBean
import io.solvotec.application.view.activity.QuotationSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import app.exchange2.a_2

/**
 * Same logic as QuotationSearchListener but indexes activity.recentlyDataList, so position must be
 * valid for that list.
 */
class RecentQuotationClickListener(val activity: QuotationSearchActivity) : a_2() {
    override fun f(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        QuotationSearchActivity.refreshCollect(activity, activity.recentlyDataList[position] as TickerBean)
    }

    override fun h(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the checkbox toggles the collected state. Taps on other child views are ignored.
        if (view.id != R.id.checkbox) {
            return
        }
        val tickerBean = activity.recentlyDataList[position] as TickerBean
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
}
