/*
 * Shows ProxyOrderInfo orders in RecyclerView rows from ProxyOrderViewHolder, reading the public
 * data list by position. Each bind fills six text fields: account, amount in ms, price, status,
 * subject and payment time. Price and status are the derived fields: the price format depends on
 * whether the order has a source, and the status sets text color, background and localized text
 * together.
 */
package proxy.list

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.ProxyOrderInfo
import java.math.BigDecimal
import java.math.RoundingMode
import app.util.AppUtils

class ProxyOrderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data = ArrayList<ProxyOrderInfo>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        //物品名
        (holder as ProxyOrderViewHolder).binding.fifthText.text = item.subject
        //购买量   单位ms
        holder.binding.secondText.text = "${item.amount} ms"
        //账号
        holder.binding.firstText.text = item.account
        //时间
        holder.binding.sixthText.text = item.paymentTime
        //价格
        val originalPrice = item.price.toBigDecimalOrNull() ?: BigDecimal.ZERO

        // A price string that does not parse becomes zero. Without a source the price gets the ¥
        // sign and is floored to 2 places, so "12.3456" shows "¥ 12.34". With a source it is
        // floored to 4 places and followed by the source, so "12.34567" shows "12.3456 <source>".
        // toPlainString keeps very large or very small values out of exponent form.
        if(item?.source.isNullOrBlank()){
            holder.binding.thirdText.text = "¥ ${originalPrice.setScale(2, RoundingMode.FLOOR).toPlainString()}"
        }else{

            holder.binding.thirdText.text = "${originalPrice.setScale(4, RoundingMode.FLOOR).toPlainString()} ${item.source}"
        }
        //订单状态
        if (item.orderStatus == 3) {
            // Status 3 is shown as success, 5 as failed and 6 as wait; 5 and 6 share the same text
            // color and background drawable.
            holder.binding.fourthText.setTextColor(Color.parseColor("#4BC0B9"))
            holder.binding.fourthText.background =
                ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_rectangle_018e88_bg_2)
            holder.binding.fourthText.text =
                AppUtils.getApplication().getString(com.soldedex.iso.dbcore.R.string.success)
        } else if (item.orderStatus == 5) {
            holder.binding.fourthText.setTextColor(Color.parseColor("#F95151"))
            holder.binding.fourthText.background =
                ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_rectangle_f95151_bg_2)
            holder.binding.fourthText.text =
                AppUtils.getApplication().getString(com.soldedex.iso.dbcore.R.string.failed)
        }else if(item.orderStatus == 6){
            holder.binding.fourthText.setTextColor(Color.parseColor("#F95151"))
            holder.binding.fourthText.background =
                ContextCompat.getDrawable(holder.itemView.context,R.drawable.shape_rectangle_f95151_bg_2)
            holder.binding.fourthText.text =
                AppUtils.getApplication().getString(com.soldedex.iso.dbcore.R.string.wait)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProxyOrderViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
