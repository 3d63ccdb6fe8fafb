/*
 * Writes the presenter's edited wallet row back to the database and makes that wallet the current
 * one.
 */
package app.wallet4

import com.soldedex.iso.dbcore.DBHelper

class WalletSwitchTask internal constructor(private val owner: SeniorManagePresenter) {
    fun run() {
        DBHelper.getInstance().db.walletDao().update(owner.walletTable!!)
        DBHelper.getInstance().setNowWalletId(owner.walletTable.id)
    }
}
