/*
 * Styles quotation tabs and swaps content: a selected tab's text views become 16 and bold, an
 * unselected tab's become 13 and normal, and position 0 shows the first-tab header and content
 * while every other position shows the other-tab content.
 */
package app.listener

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout
import io.solvotec.application.view.activity.QuotationDetailActivity
import app.util.ActivityStack

class QuotationTabListener(
    private val activity: QuotationDetailActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val view = tab?.view
        if (view != null) {
            // The loop variable shadows the tab view; only direct TextView children are restyled,
            // not nested ones.
            for (view in view.children) {
                if (view is TextView) {
                    view.run {
                        this.textSize = ActivityStack.toTextSize(activity, 16.0f).toFloat()
                        // Style 1 is Typeface.BOLD; passing null keeps the default family.
                        this.setTypeface(null, 1)
                    }
                }
            }
        }
        // A null tab also falls through to the other-tab layout.
        if (tab != null && tab.position == 0) {
            activity.binding.firstTabHeader.visibility = View.VISIBLE
            activity.binding.firstTabContent.visibility = View.VISIBLE
            activity.binding.otherTabContent.visibility = View.GONE
            return
        }
        activity.binding.firstTabHeader.visibility = View.GONE
        activity.binding.firstTabContent.visibility = View.GONE
        activity.binding.otherTabContent.visibility = View.VISIBLE
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val view = tab?.view
        if (view != null) {
            for (view in view.children) {
                if (view is TextView) {
                    view.run {
                        this.textSize = ActivityStack.toTextSize(activity, 13.0f).toFloat()
                        // Style 0 is Typeface.NORMAL, undoing the bold set on selection.
                        this.setTypeface(null, 0)
                    }
                }
            }
        }
    }
}
