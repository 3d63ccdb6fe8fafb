/*
 * Receives a DAppDetailTable and stores it on the DAppApiActivity. Action 0 only stores it, while
 * any other action also copies its fields into a new CoinApp and sets that as the presenter's
 * coinApp.
 */
package app.listener

import app.util.AppUtils
import app.wallet4.DAppApiPresenter
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.netcore.bean.CoinApp
import io.solvotec.application.view.activity.DAppApiActivity
import io.reactivex.functions.Consumer

class DAppDetailConsumer(
    val activity: DAppApiActivity,
    val action: Int
) : Consumer<Any?> {

    override fun accept(t: Any?) {
        when (action) {
            0 -> activity.apply {
                dappDetail = t as DAppDetailTable
            }
            else -> activity.apply {
                dappDetail = t as DAppDetailTable
                val dapp = CoinApp()
                // dappDetail was assigned on the line above, so the !! here always sees a value.
                AppUtils.copyFields(dappDetail!!, dapp)
                (getPresenter() as DAppApiPresenter).coinApp = dapp
            }
        }
    }
}
