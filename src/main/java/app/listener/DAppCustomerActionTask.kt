/*
 * Builds a CustomerAction for the given coin app from the currently selected wallet and stores it
 * on the DApp activity's presenter; if no wallet has the current id, the presenter's value is left
 * unchanged.
 */
package app.listener

import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.netcore.bean.CoinApp
import com.soldedex.iso.netcore.bean.CustomerAction
import io.solvotec.application.view.activity.DAppApiActivity

class DAppCustomerActionTask(val activity: DAppApiActivity, val coinApp: CoinApp) {
    fun run() {
        val wallet = DBHelper.getInstance().getWalletDao().getById(DBHelper.getInstance().nowWalletId)
        wallet?.let {
            // The record holds the app id, the account name, the chain name of the wallet's
            // network and the current time formatted by AppUtils.
            activity.presenter.customerAction = CustomerAction(
                coinApp.id, it.accountName,
                it.queryNetwork().chainName,
                AppUtils.data2StrTime(System.currentTimeMillis())
            )
        }
    }
}
