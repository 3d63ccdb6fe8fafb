/*
 * Binds resource orders into list rows, showing the subject, detail, receiving account, creation
 * time and a yuan-prefixed payment price, and styles each row by its order status.
 */
package app.listener

import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.AdapterHolder
import app.ui.binding.PanelDataBinding
import com.soldedex.iso.netcore.bean.ResOrder
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.ResOrderActivity

class OrderListAdapter(
    private val activity: ResOrderActivity,
    list: ArrayList<ResOrder>
) : AdapterHolder<ResOrder, PanelDataBinding>(list, -1, R.layout.item_res_order) {

    override fun bindItem(
        binding: PanelDataBinding, position: Int,
        item: ResOrder, holder: AdapterHolder.BaseViewHolder?, viewType: Int
    ) {
        val bean = item
        binding.primaryText.text = bean.getSubject()

        binding.labelText.text = bean.getSubjectDetail()
        binding.subtitleText.text = bean.getReceiveAccount()
        binding.captionText.text = bean.getCreateTime()
        binding.valueText.text = " ¥ " + bean.getPaymentPrice()
        // Reset to the subject on every bind, so a recycled row never keeps a transaction id from
        // a status-3 order.
        binding.secondaryText.text = (bean.getSubject())
        bean.getOrderLabel()?.let {
            binding.actionButton.text = it
        }
        // Status 3 rows show the transaction id, the ct_40_color button and a visible, clickable
        // container; both branches set color and visibility because rows are reused.
        if (bean.getOrderStatus() == 3) {
            binding.actionButton.delegate.setBackgroundColor(ContextCompat.getColor(activity, R.color.ct_40_color))
            binding.secondaryText.text = (bean.getTrxId())
            binding.container.visibility = View.VISIBLE
            // Tapping the container goes to ActivityClickListener2 with this order and code 26.
            binding.container.setOnClickListener(ActivityClickListener2(bean, 26))
        } else {
            binding.actionButton.delegate.setBackgroundColor(ContextCompat.getColor(activity, R.color.main_color))
            binding.container.visibility = View.GONE
        }

    }
}
