/*
 * Holds one built-in RPC endpoint per built-in network and resolves an endpoint by network id.
 * Built-in entries are checked first, then user-added endpoints, which come from the database once
 * observeCustomChanges() is running. matchUrl is a separate prefix check for input strings.
 */
package com.soldedex.iso.dbcore.constant

import app.util.AppUtils

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.RpcUrlTable

object RpcUrl {
    /**
     * Each entry's second argument is the Network id it serves, and lookups go through that value,
     * not through the entry's own id. The fifth argument is empty for every entry except IOST,
     * which has "30001".
     */
    val EOS = RpcUrlTable(3, Network.EOS.id, "https", "api-mainnet.wallet.example", "", false)
    val BOS = RpcUrlTable(4, Network.BOS.id, "https", "api.bossweden.org", "", false)
    val MEETONE = RpcUrlTable(5, Network.MEETONE.id, "http", "fullnode.meet.one", "", false)
    val ETH = RpcUrlTable(2, Network.ETH.id, "https", "api-eth.wallet.example", "", false)
    val BTC = RpcUrlTable(1, Network.BTC.id, "https", "blockchain.info/multiaddr", "", false)
    val USDT = RpcUrlTable(6, Network.USDT.id, "https", "api.omniexplorer.info", "", false)
    val TRON = RpcUrlTable(7, Network.TRON.id, "https", "api.trongrid.io", "", false)
    val IOST = RpcUrlTable(8, Network.IOST.id, "http", "203.0.113.80", "30001", false)
    val WAX = RpcUrlTable(9, Network.WAX.id, "https", "api-wax.wallet.example", "", false)
    val SOLLAZA = RpcUrlTable(10, Network.SOLLAZA.id, "https", "to-rpc.sollaza.io", "", false)
    val BSC = RpcUrlTable(11, Network.BSC.id, "https", "bsc-dataseed.binance.org", "", false)
    val HECO = RpcUrlTable(12, Network.HECO.id, "https", "http-mainnet-node.huobichain.com", "", false)
    val OKEX = RpcUrlTable(13, Network.OKEX.id, "https", "exchainrpc.okex.org", "", false)
    val POLYGON = RpcUrlTable(14, Network.POLYGON.id, "https", "polygon-rpc.com", "", false)
    val OPTIMISM = RpcUrlTable(15, Network.OPTIMISM.id, "https", "mainnet.optimism.io", "", false)

    // User-added RPC endpoints, kept in sync with the database by observeCustomChanges()
    private val customChainList = mutableListOf<RpcUrlTable>()

    /**
     * Custom entries are matched by their networkId, and the first match wins. An endpoint added
     * for a built-in network id is never returned, because the built-in branch catches that id
     * first.
     */
    fun getByNetworkIdOrNull(networkId: Int): RpcUrlTable? {
        return when {
            networkId == Network.EOS.id -> EOS
            networkId == Network.BOS.id -> BOS
            networkId == Network.MEETONE.id -> MEETONE
            networkId == Network.BTC.id -> BTC
            networkId == Network.ETH.id -> ETH
            networkId == Network.USDT.id -> USDT
            networkId == Network.TRON.id -> TRON
            networkId == Network.IOST.id -> IOST
            networkId == Network.WAX.id -> WAX
            networkId == Network.SOLLAZA.id -> SOLLAZA
            networkId == Network.BSC.id -> BSC
            networkId == Network.HECO.id -> HECO
            networkId == Network.OKEX.id -> OKEX
            networkId == Network.POLYGON.id -> POLYGON
            networkId == Network.OPTIMISM.id -> OPTIMISM
            else -> customChainList.firstOrNull { it.networkId == networkId }
        }
    }

    /**
     * With the default argument, an id that has neither a built-in nor a custom endpoint resolves
     * to the EOS endpoint. For example, getByNetworkId(99) returns EOS unless a custom row has
     * networkId 99.
     */
    fun getByNetworkId(networkId: Int, table: RpcUrlTable = EOS): RpcUrlTable {
        return getByNetworkIdOrNull(networkId) ?: table
    }

    fun observeCustomChanges() {
        // The safe call means that when the DAO returns no LiveData, no observer is registered and
        // the custom list stays empty.
        DBHelper.getInstance().db.rpcUrlDao().getLiveDataByCustom(true)?.observeForever {
            AppUtils.logVerbose("RpcUrl observeForever: ${AppUtils.toJsonString(it)}", "observeCustomChanges")
            customChainList.clear()
            customChainList.addAll(it)
        }
    }


    fun matchUrl(input: String): Boolean {
        return input.startsWith("http:") || input.startsWith("https:")
    }
}
