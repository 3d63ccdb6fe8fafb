/*
 * Supplies the IOST asset screen's data on top of BaseAssetsPresenter. initData starts a
 * background sync of the wallet's stored key permissions with the chain account. getChainTokens
 * keeps only backend tokens the local database knows. Balances are read from a node, using the
 * wallet's RPC URL when set and the network's default URL otherwise.
 */
package com.soldedex.iso.plugin.iost.presenter

import androidx.lifecycle.lifecycleScope
import com.soldedex.iso.chain.iost.model.api.IostFactory
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.RpcUrl
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.netcore.bean.ChainToken
import com.soldedex.iso.netcore.bean.iost.Account
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.soldedex.iso.plugin.iost.IOSTUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AssetsPresenter : BaseAssetsPresenter() {


    // Syncs permission names and weights of the local keys with the chain account
    private fun getAccountInfo() {
        view?.let {
            // Without a view or lifecycle owner nothing runs; the coroutine is cancelled along
            // with the owner's lifecycle.
            it.getLifecycleOwner()
                ?.lifecycleScope
                ?.launch(Dispatchers.IO) {
                    val url = nowWallet.network.rpcUrl?.toUrl() ?: RpcUrl.getByNetworkId(nowWallet.networkId).toUrl()
                    val api = IostFactory.build(url!!)
                    var account: Account? = null
                    try {
                        // A failed lookup leaves account null, so the sync is skipped silently.
                        account = api.accountInfo(nowWallet.accountName, true)
                    } catch (e: Exception) {
                    }
                    account?.let {
                        // A local key row matches when its address equals the item id and its
                        // permission equals the item name; its permission is then set to the
                        // entry's name and its weight to the item's weight, and insert stores the
                        // changed row.
                        val tables = DBHelper.getInstance().db.walletDataDao().getByWalletId(nowWallet.id)
                        it.permissions.entries.forEach { entry ->
                            entry.value.items.forEach { item ->
                                val tb =
                                    tables?.find { table -> table.address == item.id && table.permission == item.name }
                                if (tb != null) {
                                    tb.permission = entry.value.name
                                    tb.weight = item.weight.toString()
                                    DBHelper.getInstance().db.walletDataDao().insert(tb)
                                }
                            }
                        }
                    }
                }
        }

    }

    /**
     * Calls the backend on the caller's thread. Symbols are compared ignoring case; symbol,
     * address and precision come from the local row, the balance from the chain. A failed backend
     * call gives an empty list.
     */
    override fun getChainTokens(): MutableList<ChainToken> {
        val chainTokens = mutableListOf<ChainToken>()
        val tokens = IOSTUtil.getTokens(nowWallet.accountName)
        val localTokens = DBHelper.getInstance().db.tokenDao().getByNetworkId(nowWallet.networkId)
        tokens?.forEach {
            val table = localTokens?.find { t -> t.symbol.equals(it.symbol, true) }
            if (table != null) {
                chainTokens.add(ChainToken(table.symbol, table.address, it.balance, table.precision))
            }
        }
        return chainTokens
    }


    override fun initData() {
        getAccountInfo()
    }

    override fun queryBalanceWith(walletToken: WalletTokenTable): String {
        return queryBalanceByRpc(nowWallet.accountName, walletToken.token)
    }

    private fun queryBalanceByRpc(account: String, token: TokenTable): String {
        // Starts from the network's default URL, which the wallet's RPC URL replaces when present;
        // the symbol is lowercased before the query.
        var url = RpcUrl.getByNetworkId(nowWallet.networkId).toUrl()
        nowWallet.network.rpcUrl?.toUrl()?.let { url = it }

        return IOSTUtil.getTokenBanlance(url, account, token.symbol.lowercase())
    }
}
