package app.wallet4

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.netcore.bean.CoinApp

// Records the opened dapp in the search history once navigation has arrived
class DappArrivalCallback(private val presenter: SearchPresenter, private val app: CoinApp) : NavCallback() {
    override fun onArrival(postcard: Postcard) {
        presenter.saveSearchRecord(DappSearchRecordTable(0, app.chainTypes, app.appName, System.currentTimeMillis(), app.path, app.logo))
    }
}
