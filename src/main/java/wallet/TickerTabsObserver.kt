/*
 * Observes a live data stream for the market quotations fragment, acting in one of two modes
 * chosen by r. In mode 0 it works out which ticker type the current page shows and points the
 * ticker socket client's subscriptions at it. Otherwise it reads cached ticker tags and appends
 * one titled page per tag, each backed by a ChainQuotationFragment that carries its path as its
 * "type" argument. Both modes share the fragment's titles, fragments and currentType, and the
 * pager adapter is notified after tabs are added.
 */
package wallet

import android.os.Bundle
import androidx.lifecycle.Observer
import com.google.gson.reflect.TypeToken
import com.soldedex.iso.dbcore.table.record.AppCacheTable
import com.soldedex.iso.netcore.bean.TickerTagBean
import app.api.Resource
import app.api.ResultStatus
import app.comparator.TickerRepository
import app.comparator.TickerStompClient
import io.solvotec.application.view.activity.MainActivity

/**
 * 行情刷新
 */
class TickerTabsObserver(
    private val mainFragment: MarketQuotationsFragment,
    private val r: Int
) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        when (r) {
            0 -> {
                val topActivity = mainFragment.activity
                // No subscription change happens while the fragment is hidden or the host
                // MainActivity is not resumed.
                if ((topActivity is MainActivity && !topActivity.isResumed) || mainFragment.hidden) return
                val currentItem: Int = mainFragment.binding.pager.currentItem
                // Page 0 always maps to "optional"; any other page uses the type argument of the
                // fragment at that index, or an empty string if it has none.
                mainFragment.currentType = if (currentItem == 0) "optional" else {
                    mainFragment.fragments.toTypedArray()
                        .get(currentItem)
                        .arguments?.getString("type") ?: ""
                }
                TickerStompClient.apply {
                    // Old subscriptions are reset before the new ones, so only the current type
                    // stays subscribed.
                    resetSubscriptions()
                    subscribeTickers(mainFragment.currentType)
                }
            }
            else -> {
                val data2 = data as Resource<AppCacheTable>

                data2.data?.let {

                    if (data2.status == ResultStatus.LOADING) return@let
                    val toke = object : TypeToken<List<TickerTagBean>>() {}.type

                    val ticketTabs: List<TickerTagBean>? = it.getFormat(toke)
                    val ticketTabFilter: MutableList<TickerTagBean> = mutableListOf()
                    if(ticketTabs != null){
                        // Tags whose path is exactly "RECOMMEND" are dropped.
                        ticketTabs.filter {tag: TickerTagBean -> tag.path != "RECOMMEND"}.forEach { f ->
                            ticketTabFilter.add(f)
                        }

                        if (ticketTabFilter.isNullOrEmpty()) return@let
                        // Titles and fragments are appended here, never cleared, so every
                        // non-loading emission adds another set of tabs.
                        ticketTabFilter.forEach { tag ->
                            mainFragment.titles.add(tag.tagName)
                            val dummyFragment: ChainQuotationFragment = ChainQuotationFragment()
                            Bundle().let { tab ->
                                tab.putString("type", tag.path)
                                dummyFragment.arguments = tab
                            }
                            mainFragment.fragments.add(dummyFragment)
                            TickerRepository.tickersFor(tag.path)
                        }
                        // With 3 tags the limit becomes 4, so the new pages plus one more stay
                        // alive off screen.
                        mainFragment.binding.pager.offscreenPageLimit = ticketTabFilter.size + 1
                        mainFragment.adapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
