/*
 * Loads the selected wallet by nowWalletId, calls queryNetwork()?.queryRpcUrl() on it, and sets
 * nowWallet; a missing wallet leaves nowWallet unset.
 */
package app.wallet

import com.soldedex.iso.dbcore.DBHelper

internal suspend fun CustomTokenViewModel.loadNowWalletLambda() {
    val wallet = DBHelper.instance.walletDao().getById(DBHelper.getInstance().nowWalletId)
    if (wallet != null) {
        wallet.queryNetwork()?.queryRpcUrl()
    }
    if (wallet != null) {
        nowWallet = wallet
    }
}
