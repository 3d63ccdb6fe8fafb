package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.record.TickerBean
import io.solvotec.application.view.activity.QuotationSearchActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import app.exchange2.a_2

/**
 * Same logic as RecentQuotationClickListener but indexes activity.dataList, so position must be
 * valid for that list.
 */
class QuotationSearchListener(val activity: QuotationSearchActivity) : a_2() {
    override fun f(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // An item tap passes the ticker at position to refreshCollect.
        QuotationSearchActivity.refreshCollect(activity, activity.dataList[position] as TickerBean)
    }

    override fun h(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the checkbox toggles the collected state. Taps on other views return early.
        if (view.id != R.id.checkbox) {
            return
        }
        val tickerBean = activity.dataList[position] as TickerBean
        if (tickerBean.isCollected) {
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
