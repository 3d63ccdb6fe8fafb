/*
 * Connects a FindFragment's refresh and tab-item callbacks to its FindViewModel. A refresh reloads
 * the find data. A click copies the clicked DAppDetailTable's fields into a new CoinApp and
 * publishes it through coinApp.
 */
package wallet

import app.util.AppUtils
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.CoinApp
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.wallet4.FindViewModel
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import app.adapter.AdapterHolder

class DAppListener(val owner: FindFragment) : AdapterHolder.TabItemClickCallback, OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        (owner.viewModel as FindViewModel).loadFindData()
    }

    override fun onItemClick(o: Any?) {
        val viewModel = owner.viewModel as FindViewModel
        // The clicked item must be a DAppDetailTable; null or any other type throws here.
        val table = o as DAppDetailTable
        val coinApp = CoinApp()
        AppUtils.copyFields(table, coinApp)
        viewModel.coinApp.setValue(coinApp)
    }

}
