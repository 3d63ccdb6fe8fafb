/*
 * Holds one built-in main-coin TokenTable per built-in Network and resolves the main coin for a
 * chain name or a network id. Each lookup checks the built-in constants first and then falls back
 * to customChainList, a cache of custom tokens that observeCustomChanges keeps in step with the
 * database. A cached token is returned only when isMainToken matches it against its network's
 * symbol and address. Custom chains therefore resolve only after observeCustomChanges has been
 * called and its LiveData has delivered data.
 */
package com.soldedex.iso.dbcore.constant

import app.util.AppUtils
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TokenTable
import java.util.Locale

object Token {

    /**
     * Filled only by the observer in observeCustomChanges; it stays empty until then, so both
     * lookups return null for any non-built-in chain.
     */
    private val customChainList = mutableListOf<TokenTable>()

    //EOS模式链上主币
    val EOS = TokenTable(1, Network.EOS.id, "EOS", "eosio.token", "EOS", "", 0, 0.0, "0.0000", "0.0000", 4)
    val BOS = TokenTable(2, Network.BOS.id, "BOS", "eosio.token", "BOS", "", 0, 0.0, "0.0000", "0.0000", 4)
    val MEETONE = TokenTable(3, Network.MEETONE.id, "MEETONE", "eosio.token", "MEETONE", "", 0, 0.0, "0.0000", "0.0000", 4)

    //BTC
    val BTC = TokenTable(4, Network.BTC.id, "BTC", "BTC", "BTC", "", 0, 0.0, "0.0000", "0.0000", 8)

    //ETH
    val ETH = TokenTable(5, Network.ETH.id, "ETH", "ETH", "ETH", "", 0, 0.0, "0.0000", "0.0000", 18)

    //USDT
    val USDT = TokenTable(6, Network.USDT.id, "USDT", "USDT", "USDT", "", 0, 0.0, "0.0000", "0.0000", 8)

    //TRON 链上主币
    val TRON = TokenTable(7, Network.TRON.id, "TRON", "TRON", "TRX", "", 0, 0.0, "0.0000", "0.0000", 6)

    val IOST = TokenTable(8, Network.IOST.id, "IOST", "token.iost", "IOST", "", 0, 0.0, "0.0000", "0.0000", 8)

    val WAX = TokenTable(9, Network.WAX.id, "WAX", "eosio.token", "WAX", "", 0, 0.0, "0.0000", "0.0000", 8)

    val SOLLAZA = TokenTable(10, Network.SOLLAZA.id, "SOLLAZA", "eosio", "FO", "", 0, 0.0, "0.0000", "0.0000", 4)

    val BSC = TokenTable(11, Network.BSC.id, "BNB", "BSC", "BNB", "", 0, 0.0, "0.0000", "0.0000", 18)

    val HECO = TokenTable(12, Network.HECO.id, "HT", "HECO", "HT", "", 0, 0.0, "0.0000", "0.0000", 18)

    val OKEX = TokenTable(13, Network.OKEX.id, "OKEX", "OKT", "OKT", "", 0, 0.0, "0.0000", "0.0000", 18)

    val POLYGON = TokenTable(14, Network.POLYGON.id, "MATIC", "Polygon", "MATIC", "", 0, 0.0, "0.0000", "0.0000", 18)

    val OPTIMISM = TokenTable(15, Network.OPTIMISM.id, "ETH", "Optimism", "ETH", "", 0, 0.0, "0.0000", "0.0000", 18)

    /**
     * 根据链上名称查询主币
     */
    fun getByChainName(chainName: String): TokenTable? {
        // The when branches are tried in order, so if two built-in networks shared a chain name,
        // the earlier branch would win.
        return when (chainName) {
            Network.EOS.chainName -> EOS
            Network.BOS.chainName -> BOS
            Network.MEETONE.chainName -> MEETONE
            Network.BTC.chainName -> BTC
            Network.ETH.chainName -> ETH
            Network.USDT.chainName -> USDT
            Network.TRON.chainName -> TRON
            Network.IOST.chainName -> IOST
            Network.WAX.chainName -> WAX
            Network.SOLLAZA.chainName -> SOLLAZA
            Network.BSC.chainName -> BSC
            Network.HECO.chainName -> HECO
            Network.OKEX.chainName -> OKEX
            Network.POLYGON.chainName -> POLYGON
            Network.OPTIMISM.chainName -> OPTIMISM
            else -> {
                // The chain name is first turned into a network; if it resolves to none, no cached
                // token can match and the method falls through to null.
                val network = Network.getByChainName(chainName)
                customChainList.forEach { item ->
                    if (network != null && network.id == item.networkId) {
                        // Several custom tokens can sit on one network, so the first one whose
                        // symbol and address equal the network's own is taken as the main coin.
                        if (isMainToken(item)) {
                            return item
                        }
                    }
                }
                return null
            }
        }
    }

    /**
     * 根据链ID查询主币
     */
    fun getByNetworkId(networkId: Int): TokenTable? {
        return when (networkId) {
            Network.EOS.id -> EOS
            Network.BOS.id -> BOS
            Network.MEETONE.id -> MEETONE
            Network.BTC.id -> BTC
            Network.ETH.id -> ETH
            Network.USDT.id -> USDT
            Network.TRON.id -> TRON
            Network.IOST.id -> IOST
            Network.WAX.id -> WAX
            Network.SOLLAZA.id -> SOLLAZA
            Network.BSC.id -> BSC
            Network.HECO.id -> HECO
            Network.OKEX.id -> OKEX
            Network.POLYGON.id -> POLYGON
            Network.OPTIMISM.id -> OPTIMISM
            else -> {
                // Same fallback as the name lookup, but it compares network ids directly and skips
                // the Network lookup.
                customChainList.forEach { item ->
                    if (item.networkId == networkId) {
                        if (isMainToken(item)) {
                            return item
                        }
                    }
                }
                return null
            }
        }
    }


    /**
     * Never returns null. For example, a chain name that matches neither a built-in network nor a
     * cached main token yields the given default.
     */
    fun getByChainName(chainName: String, default: TokenTable): TokenTable {
        return getByChainName(chainName) ?: default

    }

    fun getByNetworkId(networkId: Int, default: TokenTable): TokenTable {
        return getByNetworkId(networkId) ?: default

    }

    /**
     * 获取默认精度
     * @param chainType 链类型
     * @param default 默认值 当获取的默认值 为空时返回的实体
     */
    fun getDefaultPrecision(chainType: String, default: TokenTable): Int {
        // A chain name matching Network.ETH.chainName gives ETH's precision of 18; an unknown name
        // gives the default's precision.
        return getByChainName(chainType, default).precision
    }


    /**
     * 是不是主币
     */
    fun isMainToken(token: TokenTable?): Boolean {
        if (token == null) {
            return false
        }
        // A token whose network id matches no Network is never a main coin.
        val network = Network.getByNetWorkId(token.networkId) ?: return false
        // Symbols must match exactly, but addresses match ignoring case with Locale.ROOT, so
        // "0xABC" and "0xabc" count as equal.
        return token.symbol == network.symbol && token.address.lowercase(Locale.ROOT) == network.address.lowercase(Locale.ROOT)
    }

    /**
     * 监听数据库 当前 自定义的token 发生变化
     */
    fun observeCustomChanges() {
        // observeForever must be called on the main thread, and the observer is never removed, so
        // each call adds another observer. If the DAO returns no LiveData, nothing is observed.
        DBHelper.getInstance().getDb().tokenDao().getLiveDataByCustom(true)?.observeForever {
            AppUtils.logVerbose("Token observeForever: ${AppUtils.toJsonString(it)}", "observeCustomChanges")
            // Each emission replaces the whole cache rather than merging into it, so rows removed
            // from the database disappear from lookups.
            customChainList.clear()
            customChainList.addAll(it)
        }
    }
}
