/*
 * Saves the adapter's wallet list, makes the chosen wallet current by its id, then closes the
 * selection dialog.
 */
package app.dialog

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletDataTable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertWalletDataCoroutine(adapter: WalletSelectDialog.WalletAdapter, data: WalletDataTable, dialog: WalletSelectDialog) {
            DBHelper.instance.walletDataDao().insertList(adapter.allWallets)
            DBHelper.instance.nowWalletId = data.walletId
            // The insert and the id change run on the caller's dispatcher. Only dismiss is moved
            // to the main thread, where dialog views must be touched.
            withContext(Dispatchers.Main) {
                dialog.dismiss()
            }
        }
