/*
 * Binds system notices into the item_notice layout: title, description and creation day. Notices
 * whose extended data has type 1 also get an app row with name, logo and a click handler. All
 * other notices hide that row. The list reaches the base adapter cast to MutableList<Any?>, with
 * BR.bean as the binding variable.
 */
package app.listener

import android.view.View
import androidx.databinding.ViewDataBinding
import app.adapter.AdapterHolder
import app.dialog3.ClickDispatcher
import app.ui.binding.ListItemBinding
import app.util.GsonUtils
import app.image.ImageLoader
import com.soldedex.iso.dbcore.BR
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.SystemNoticeBean
import io.solvotec.application.view.activity.SystemNoticeActivity
import java.text.SimpleDateFormat

class SystemNoticeAdapter(
    val activity: SystemNoticeActivity, list: ArrayList<SystemNoticeBean>
) : AdapterHolder<Any?, ViewDataBinding>(
    list as MutableList<Any?>, BR.bean, R.layout.item_notice
) {
    override fun bindItem(
        binding: ViewDataBinding,
        position: Int,
        t: Any?,
        holder: AdapterHolder.BaseViewHolder?,
        viewType: Int
    ) {
        // Both casts assume every item is a SystemNoticeBean and the layout binding is
        // ListItemBinding; anything else throws ClassCastException.
        val bean = t as SystemNoticeBean
        val itemBinding = binding as ListItemBinding
        itemBinding.statusText.text = bean.title
        itemBinding.subtitleText.text = bean.description
        // Parsing and formatting with the same pattern keeps only the day: parse(String) reads a
        // leading yyyy-MM-dd and ignores any time part after it, and a value not starting that way
        // throws ParseException.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        itemBinding.valueText.text = sdf.format(sdf.parse(bean.createTime))
        // Every branch sets the row's visibility, so a reused item view never keeps the app row of
        // an earlier notice.
        if (bean.hasExtendData) {
            val extendData = bean.extendData
            if (((extendData != null) && (extendData.dataType == 1))) {
                val extendData1 = bean.extendData
                // Serializes the untyped data to JSON and parses it back to turn it into a
                // CoinApp.
                val app = GsonUtils.parse(GsonUtils.toJson(extendData1?.data), CoinApp::class.java)
                app.id = app.id
                itemBinding.titleText.text = app.appName
                ImageLoader.load(app.logo, itemBinding.iconImage)
                itemBinding.actionLayout.setOnClickListener(ClickDispatcher(activity, app, 20))
                itemBinding.rowLayout.visibility = View.VISIBLE
            } else {
                itemBinding.rowLayout.visibility = View.GONE
            }
        } else {
            itemBinding.rowLayout.visibility = View.GONE
        }
    }
}
