/*
 * Fills the withdrawal screen's picker data with one EOS group. It queries each given wallet's
 * network and tokens and keeps only the wallets on the EOS chain, then opens the picker on the UI
 * thread.
 */
package wallet.ui

import app.keypair.WalletInfo
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.sdk.WithdrawalActivity

class WithdrawalWalletLoader(private val activity: WithdrawalActivity, private val wallets: List<WalletTable>) {
    suspend fun load() {
        // Cleared first so that repeated loads don't stack duplicate groups.
        activity.items.clear()
        val walletInfo = WalletInfo()
        walletInfo.name = Network.EOS.chainName
        walletInfo.wallets = mutableListOf()
        wallets.forEach {
            it.queryNetwork()
            it.queryWalletTokens()
            val walletTokens = it.walletTokens
            val tokens = walletTokens.map { token ->
                token.queryToken()
            }
            // Matching is by chain name, so a wallet whose network has any other name is left out.
            if (walletInfo.name == it.network.chainName) {
                walletInfo.wallets.add(it)
            }
        }
        activity.items.add(walletInfo)
        activity.runOnUiThread {
            // the loaded chains open in the wallet picker, as a tap on the account card does
            WithdrawalAccountClickListener(activity, 0).onClick(null)
        }
    }
}
