/*
 * Removes a ticker from the quotation edit list when its card view child is clicked, keeping the
 * backing list and the adapter in step.
 */
package app.listener

import android.view.View
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.QuotationEditOptinalActivity

/**
 * 点击删除按钮删除指定数据
 */
class OptionalRemoveClickListener(private val activity: QuotationEditOptinalActivity) : com.chad.library.adapter.base.listener.OnItemChildClickListener() {
    override fun onSimpleItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.card_view) {
            activity.apply {
                moving =true
                // The bounds check skips positions past the list end. A removal notifies only that
                // item, so the adapter animates just that row out.
                if (position < tickerList.size) {
                    tickerList.removeAt(position)
                    tickerAdapter.notifyItemRemoved(position)
                }
            }
        }
    }

}
