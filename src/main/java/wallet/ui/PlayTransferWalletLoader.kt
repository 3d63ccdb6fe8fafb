/*
 * Builds the picker's single EOS group. It clears the activity's listeners, queries each wallet's
 * network and tokens, and keeps only wallets whose network chain name matches EOS. It then adds
 * the group and opens the picker on the UI thread.
 */
package wallet.ui

import app.keypair.WalletInfo
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.sdk.PlayTransferActivity

class PlayTransferWalletLoader(private val activity: PlayTransferActivity, private val wallets: List<WalletTable>) {
    suspend fun load() {
        activity.listeners.clear()

        val walletInfo = WalletInfo()
        walletInfo.name = Network.EOS.chainName
        walletInfo.wallets = mutableListOf()
        wallets.forEach {
            it.queryNetwork()
            it.queryWalletTokens()
            val walletTokens = it.walletTokens
            val tokens = walletTokens.map { walletToken -> walletToken.queryToken() }
            // For example, given one EOS wallet and one wallet on another chain, only the EOS
            // wallet lands in the group. The group is added even when no wallet matches.
            if (walletInfo.name == it.network.chainName) {
                walletInfo.wallets.add(it)
            }
        }
        activity.listeners.add(walletInfo)
        activity.runOnUiThread {
            // The loaded chains go to the wallet picker (PlayTransferWalletListener.getChains); it closes only
            // with a choice.
            val dialog = app.dialog3.WalletSelectDialog()
            dialog.callback = PlayTransferWalletListener(activity)
            dialog.accountName = activity.wallet?.accountName ?: ""
            dialog.isCancelable = false
            dialog.show(activity.supportFragmentManager, "AccountSelect")
        }
    }
}
