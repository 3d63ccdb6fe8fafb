/*
 * Shows ProxyLogInfo entries in a RecyclerView, one ProxyLogViewHolder row each, reading the
 * public data list by position.
 */
package proxy.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soldedex.iso.netcore.bean.ProxyLogInfo

class ProxyLogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data = ArrayList<ProxyLogInfo>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        (holder as ProxyLogViewHolder).binding.secondText.text = item.description
        holder.binding.thirdText.text = item.createTime

        // Zero or positive values get a plus sign, so 1.5 becomes "+1.5 ms", while -2.0 keeps its
        // own sign as "-2.0 ms".
        val useCpu = if (item.useCpu >= 0.0 ) "+${item.useCpu} ms" else "${item.useCpu} ms"
        holder.binding.firstText.text = useCpu
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProxyLogViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return data.size
    }

}
