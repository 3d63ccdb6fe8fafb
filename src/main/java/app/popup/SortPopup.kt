package app.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.soldedex.iso.dbcore.R

/**
 * The assets sort choice: one row per sort key the token list knows ("sortByQuantity",
 * "sortByMarket", "sortByUp", "sortByName"); the current one is marked. Picking a row tells
 * [listener] and closes the popup.
 */
class SortPopup(activity: Activity, selectType: String) {

    interface OnSortSelectedListener {
        fun onSortSelected(type: String)
    }

    var listener: OnSortSelectedListener? = null

    val popup: PopupWindow

    init {
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(Color.WHITE)
        popup = PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popup.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val choices = listOf(
            "sortByQuantity" to R.string.sort_by_quantity,
            "sortByMarket" to R.string.sort_by_market,
            "sortByUp" to R.string.sort_by_up,
            "sortByName" to R.string.sort_by_name
        )
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        for ((type, label) in choices) {
            val row = TextView(activity)
            row.setText(label)
            row.gravity = Gravity.CENTER
            row.setPadding(padding, padding, padding, padding)
            row.isSelected = type == selectType
            row.setTextColor(if (type == selectType) Color.parseColor("#5C74F5") else Color.parseColor("#333333"))
            row.setOnClickListener {
                listener?.onSortSelected(type)
                popup.dismiss()
            }
            content.addView(row)
        }
    }
}
