/*
 * Applies FindFragment LiveData updates to the fragment's views, chosen by kind. A help link shows
 * the footer and title. A pair of lists fills the recommended and DApp adapters and picks a tab. A
 * document list fills the bottom list.
 */
package wallet

import android.view.View
import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.FindDocument
import com.soldedex.iso.netcore.bean.HelpLinkBean

/**
 * kind 0 expects a HelpLinkBean, kind 1 a Pair of lists, and any other kind a list of
 * FindDocument. A value of the wrong type throws on the cast.
 */
class ObserverDispatcher(val target: FindFragment, val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> {
                val view = target
                val links = value as HelpLinkBean
                // The footer is shown only when both the name and the path are non-blank. Nothing
                // here hides it again, so a later blank link leaves it visible.
                if (links.name.isNotBlank() && links.path.isNotBlank()) {
                    view.binding.footerActions.visibility = View.VISIBLE
                    view.binding.titleText.text = links.name
                }
                return
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val collectApps = value as Pair<List<DAppDetailTable>, List<DAppDetailTable>>
                val view = target
                view.recommendAdapter.setDatas(collectApps.first)
                view.dAppAdapter.setDatas(collectApps.second)
                // The content area is hidden only when both lists are empty.
                view.binding.contentLayout.visibility = if (!collectApps.first.isEmpty() || !collectApps.second.isEmpty()) View.VISIBLE else View.GONE
                if (view.binding.contentLayout.visibility == View.VISIBLE) {
                    // && binds tighter than ||, so the first tab is chosen when the top list is
                    // visible and the second list is non-empty, or when the first list is empty.
                    // With first=[a], second=[] both sides are false, so the second tab is chosen.
                    if (view.binding.topList.visibility == View.VISIBLE && !collectApps.second.isEmpty() || collectApps.first.isEmpty()) {
                        view.selectFirstTab()
                    } else {
                        view.selectSecondTab()
                    }
                    // This checks the DApp adapter's own data rather than collectApps.second.
                    if (view.dAppAdapter.datas.isEmpty()) {
                        view.binding.emptyText.visibility = View.VISIBLE
                    } else {
                        view.binding.emptyText.visibility = View.GONE
                    }
                }
                return
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val records = value as List<FindDocument>
                val view = target
                // The bottom list is hidden when there are no records, but the adapter still
                // receives the list.
                view.binding.bottomList.visibility = if (records.isNotEmpty()) View.VISIBLE else View.GONE
                view.documentAdapter.setDatas(records)
                return
            }
        }
    }

}
