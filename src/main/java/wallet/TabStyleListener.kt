/*
 * Restyles the market quotation tabs and moves the live ticker subscription to the selected tab's
 * type. Selecting a tab shows its shadow, uses the highlighted background and a white 14sp title,
 * stores the tab's type on the fragment, and then either resubscribes over an open ticker
 * connection or starts a connection. Unselecting hides the shadow and sets the plain background
 * and a grey 12sp title.
 */
package wallet

import android.graphics.Color
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.media.R.id as ViewIds
import app.comparator.TickerStompClient
import app.util.ActivityStack
import app.util2.CoreUtils
import com.google.android.material.tabs.TabLayout
import com.soldedex.iso.dbcore.R
import com.lihang.ShadowLayout
import kotlinx.coroutines.launch

class TabStyleListener(val owner: MarketQuotationsFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.customView?.let { customView ->
            val titleView = customView.findViewById<TextView>(ViewIds.title)
            val shadowLayout = customView.findViewById<ShadowLayout>(R.id.layout_shadow)
            val contentLayout = customView.findViewById<LinearLayout>(R.id.layout_content)

            shadowLayout.setShadowColor(Color.parseColor("#A82FD7C4"))
            shadowLayout.setShadowHidden(false)
            contentLayout.background = ContextCompat.getDrawable(owner.requireContext(), R.drawable.time_theme_bg)
            titleView.setTextColor(ContextCompat.getColor(owner.requireContext(), R.color.white))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }

        // The first tab is the watch list; the others take their type from the page arguments
        val currentPage = tab?.position ?: 0
        owner.currentType = if (currentPage == 0) {
            "optional"
        } else {
            // Tab position indexes the fragment list directly, so tab i takes fragments[i]'s
            // "type" argument. A page with no such argument yields an empty string.
            val fragment = owner.fragments.toTypedArray()[currentPage]
            fragment.arguments?.getString("type") ?: ""
        }

        // The type is captured now, so the delayed coroutine subscribes to this tab's type even if
        // currentType changes before it runs.
        val typeToSubscribe = owner.currentType
        // Cancelling the pending job stops a quick earlier tab switch from subscribing to its old
        // type once its delay ends.
        owner.job?.cancel()

        val stompClient = TickerStompClient
        if (stompClient.isConnected()) {
            // Existing subscriptions are cleared first. The new type is subscribed only after
            // ActivityStack.delay(500).
            stompClient.resetSubscriptions()
            owner.job = owner.lifecycleScope.launch {
                ActivityStack.delay(500)
                TickerStompClient.subscribeTickers(typeToSubscribe)
            }
        } else {
            if (CoreUtils.isNetworkConnected(owner.context)) {
                // When there is no connection, this branch only connects and subscribes to
                // nothing. With no network it does neither.
                stompClient.connect()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.let { customView ->
            val titleView = customView.findViewById<TextView>(ViewIds.title)
            val shadowLayout = customView.findViewById<ShadowLayout>(R.id.layout_shadow)
            val contentLayout = customView.findViewById<LinearLayout>(R.id.layout_content)

            shadowLayout.setShadowHidden(true)
            contentLayout.background = ContextCompat.getDrawable(owner.requireContext(), R.drawable.time_theme_bg_1)
            titleView.setTextColor(Color.parseColor("#777777"))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
    }

    /**
     * Reselecting a tab leaves style and subscription unchanged.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
