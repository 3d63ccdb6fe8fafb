/*
 * Restyles the custom views of a tab strip on the quotation detail screen as tabs gain or lose
 * selection, and on selection asks the screen's presenter for quotation data for the chosen
 * period. The tab position indexes the activity's periods list, so that list needs an entry for
 * every tab. Both callbacks set the same four properties (shadow colour, container background,
 * text colour, text size), so each fully undoes the other.
 */
package app.listener

import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.media.R.id as ViewIds
import app.wallet4.QuotationDetailPresenter
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.lihang.ShadowLayout
import io.solvotec.application.view.activity.QuotationDetailActivity

class TabSelectionListener(private val activity: QuotationDetailActivity) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab falls back to the first period.
        val position = if (tab != null) tab.position else 0
        val ticker = activity.ticker
        // Without a ticker nothing is loaded, but the tab is still restyled below.
        if (ticker != null) {
            val period = activity.periods[position]
            activity.setChartState(1)
            (activity.presenter as QuotationDetailPresenter).loadQuotation(ticker.code, period)
        }
        val customView = tab?.customView
        // Tabs without a custom view keep their default look; a custom view must contain all three
        // ids, or the calls below fail on a null view.
        if (customView != null) {
            val title = customView.findViewById<TextView>(ViewIds.title)
            val shadow = customView.findViewById<ShadowLayout>(R.id.shadow)
            val container = customView.findViewById<LinearLayout>(R.id.container)
            shadow.setShadowColor(Color.parseColor("#A82FD7C4"))
            container.background = ContextCompat.getDrawable(
                activity, 2131231781
            )
            title.setTextColor(ContextCompat.getColor(activity, R.color.white))
            // Selected text is 14sp against 12sp when unselected.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val customView = tab?.customView
        if (customView != null) {
            val title = customView.findViewById<TextView>(ViewIds.title)
            val shadow = customView.findViewById<ShadowLayout>(R.id.shadow)
            val container = customView.findViewById<LinearLayout>(R.id.container)
            shadow.setShadowColor(ContextCompat.getColor(activity, R.color.white))
            container.background = ContextCompat.getDrawable(
                activity, 2131231782
            )
            title.setTextColor(Color.parseColor("#777777"))
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    /**
     * Reselecting a tab neither reloads data nor restyles it.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {

    }
}
