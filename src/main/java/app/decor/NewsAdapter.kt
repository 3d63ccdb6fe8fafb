/*
 * RecyclerView adapter that binds each NewsBean to one ItemSummaryBinding row, using a single view
 * type. The group helpers compare neighbouring items' groupName, so items must arrive sorted by
 * group for group starts to be detected. Binding tints the category label and bottom bar from the
 * item's theme colour, loads an optional image with Glide, limits the content to four lines and
 * attaches click handlers.
 */
package app.decor

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.impl.l_2
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.dialog3.ClickHandler
import app.dialog3.ClickHandler2
import app.ui.binding.ItemSummaryBinding
import app.util.ActivityStack
import com.soldedex.iso.netcore.bean.NewsBean
import com.bumptech.glide.Glide

class NewsAdapter(var news: List<NewsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Position 0 always starts a group. A later position starts one only when its groupName
     * differs from the previous item's; for example, names A, A, B give false at 1 and true at 2.
     */
    fun isGroupStart(i: Int): Boolean {
        if (i > 0) {
            val isSameGroup = news[i].groupName == news[i - 1].groupName
            return !isSameGroup
        }
        return true
    }

    fun groupNameAt(i: Int): String {
        return news[i].groupName
    }

    inner class NewsViewHolder(var binding: ItemSummaryBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int {
        return news.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = NewsViewHolder(binding)

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NewsViewHolder
        val item = news[position]
        holder.binding.priceText.text = item.dateTime
        holder.binding.labelText.text = item.category
        holder.binding.totalText.text = item.title
        holder.binding.valueText.text = item.content
        holder.binding.unitText.text = item.source
        // Any parse failure of the theme string falls back to the fixed colour #13C2C2.
        var color = try {
            Color.parseColor(item.categoryTheme)
        } catch (e: Throwable) {
            Color.parseColor("#13C2C2")
        }
        holder.binding.labelText.setTextColor(color)
        val sh = holder.binding.bottomBar.background
        if (sh is GradientDrawable) {
            // The bar gets a 1dp stroke at alpha 204 (about 80%) and a fill at alpha 25 (about
            // 10%) of the label colour; other drawable types are left unchanged.
            val targetSpace = ActivityStack.dpToPx(holder.binding.rootLayout.context, 1f)
            sh.setStroke(targetSpace, ColorUtils.setAlphaComponent(color, 204))
            sh.setColor(ColorUtils.setAlphaComponent(color, 25))
        }
        // future is null only when there is no image URL, which hides the icon; setting visibility
        // in both branches resets rows that are recycled.
        val future = item.getImageUrl().let {
            if (it != null) {
                holder.binding.iconView.visibility = View.VISIBLE
                Glide.with(holder.itemView).load(it).into(holder.binding.iconView)
            } else {
                null
            }
        }

        if (future == null) {
            holder.binding.iconView.visibility = View.GONE
        }
        holder.binding.valueText.apply {
            // maxLines is reset to 4 on every bind, before the posted task runs later on the
            // view's message queue.
            maxLines = 4
            post(l_2(holder, 7))
        }
        holder.binding.titleText.setOnClickListener(ClickHandler(holder, 3))

        holder.binding.contentLayout.setOnClickListener(ClickHandler2(item, 7))

    }


}
