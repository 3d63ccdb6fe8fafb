/*
 * Opens a block-explorer page for the wallet's account in the in-app DApp browser. The network is
 * queried on the IO dispatcher. A match on base chain and network id then picks a URL prefix, and
 * the account name from the view is appended to it. Because openExplorer suspends, it must be
 * called from a coroutine.
 */
package app.wallet4

import app.dialog.NetworkSwitchDialog
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network

class ExplorerUrlLauncher(val presenter: WalletManagePresenter) {

    suspend fun openExplorer() {
        val networkTable = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            presenter.walletTable.queryNetwork()
        }
        val url = when {
            networkTable.baseChainId == BaseChain.EOS.id -> {
                when {
                    networkTable.id == Network.EOS.id -> "https://www.eosx.io/account/"
                    networkTable.id == Network.WAX.id -> "https://wax.bloks.io/account/"
                    networkTable.id == Network.SOLLAZA.id -> "https://see.fo/search?q="
                    // Other EOS-based networks use their own explorer field, so an explorer value
                    // X yields X + "/account/". A blank field gives an empty prefix.
                    !networkTable.explorer.isBlank() -> networkTable.explorer + "/account/"
                    else -> ""
                }
            }
            networkTable.baseChainId == BaseChain.ETH.id -> {
                when {
                    networkTable.id == Network.ETH.id -> "https://cn.etherscan.com/address/"
                    networkTable.id == Network.BSC.id -> "https://bscscan.com/address/"
                    networkTable.id == Network.HECO.id -> "https://hecoinfo.com/address/"
                    networkTable.id == Network.OKEX.id -> "https://www.oklink.com/okexchain/address/"
                    networkTable.id == Network.POLYGON.id -> "https://polygonscan.com/address/"
                    networkTable.id == Network.OPTIMISM.id -> "https://optimistic.etherscan.io/address/"
                    !networkTable.explorer.isBlank() -> networkTable.explorer + "/address/"
                    else -> ""
                }
            }
            // BTC, TRON and IOST use one fixed prefix each, whatever the network id.
            networkTable.baseChainId == BaseChain.BTC.id -> "https://btc.tokenview.com/cn/address/"
            networkTable.baseChainId == BaseChain.TRON.id -> "https://tronscan.io/#/address/"
            networkTable.baseChainId == BaseChain.IOST.id -> "https://www.iostabc.com/account/"
            else -> ""
        }
        // A custom network without a known explorer opens the network dialog instead
        if (presenter.walletTable.network.custom && url.isBlank()) {
            presenter.view?.getContext()?.let { NetworkSwitchDialog(it, presenter.walletTable.networkId).show() }
            return
        }
        // Without a view or account text, the method returns without navigating. A non-custom
        // network with an empty prefix still navigates, with the account name alone as the url.
        val accountName = presenter.view?.getTvAccountName()?.text?.toString()?.trim() ?: return
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
            .build("/main/activity/dapp/api")
            .withString(
                "url",
                "${url}${accountName}"
            )
            .navigation()
    }
}
