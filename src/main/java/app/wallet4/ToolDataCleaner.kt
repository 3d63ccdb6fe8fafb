/*
 * Resets a chain's stored tools when the query for its editable, shown tools (flag 1) returns null
 * or empty: it deletes every tool for that chain and blanks the chain's data-version preference.
 */
package app.wallet4

import com.soldedex.iso.dbcore.DBRecordHelper
import app.prefs.PreferenceStore
import com.soldedex.iso.plugin.base.presenter.WalletPresenter

class ToolDataCleaner(val walletHolder: WalletPresenter<*>) : Function0<Unit> {
    override fun invoke() {
        if (DBRecordHelper.instance.db.toolApplicationDao()
                .getToolsCanEditAndShow(walletHolder.pWalletTable.network.chainName, 1)
                .isNullOrEmpty()
        ) {

            DBRecordHelper.instance.db.toolApplicationDao()
                .deleteAll(walletHolder.pWalletTable.network.chainName)

            PreferenceStore.put(
                "tool_application_data_version_${walletHolder.pWalletTable.network.chainName}",
                ""
            )
        }
    }
}
