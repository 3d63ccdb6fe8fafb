/*
 * Reloads one wallet's account name from the database into the fragment's in-memory list, then
 * redraws only that row on the main thread.
 */
package wallet

import com.soldedex.iso.dbcore.DBHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateAccountName(owner: WalletListFragment, walletId: Int) {
    var index: Int? = null
    owner.wallets.forEachIndexed { idx, table ->
        if (table.id == walletId) {
            // Reload the wallet from the database to pick up its current account name
            val updatedWallet = DBHelper.getInstance().getWalletDao().getById(walletId)
            if (updatedWallet != null) {
                table.accountName = updatedWallet.accountName
                index = idx
            }
        }
    }
    // If no wallet has this id, or the database returns null, index stays null and no row is
    // redrawn.
    withContext(Dispatchers.Main) {
        index?.let { owner.adapter?.notifyItemChanged(it) }
    }
}
