/*
 * Holds the built-in networks as NetworkTable constants and resolves networks by chain name or by
 * id. Lookups check the built-in entries first and only then the user-added list. That list starts
 * empty and is filled only after observeCustomChanges() has been called and the database has
 * emitted. Until then, lookups for custom chains return null or the caller's fallback. canUse
 * relies on the same two sources to decide whether a chain name is known.
 */
package com.soldedex.iso.dbcore.constant

import app.util.AppUtils

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.NetworkTable

object Network {

    /**
     * The first argument is the id matched by getByNetWorkId, and the second links the network to
     * a BaseChain entry. Several networks share the EOS or ETH base chain and differ in their
     * other fields.
     */
    val EOS = NetworkTable(3, BaseChain.EOS.id, "EOS",
        "aca376f206b8fc25a6ed44dbdc66547c36c6c33e3a119ffbeaef943642f0e906",
        "EOS", "eosio.token", 3, "currency_icon_eos_default",
        false, 2)

    val BOS = NetworkTable(4, BaseChain.EOS.id, "BOS",
        "d5a3d18fbb3c084e3b1f3fa98c21014b5f3db536cc15d08f9f6479517c6a3d86",
        "BOS", "eosio.token", 4, "currency_icon_bos_default",
        false, 7)

    val MEETONE = NetworkTable(5, BaseChain.EOS.id, "MEETONE",
        "cfe6486a83bad4962f232d48003b1824ab5665c36778141034d75e57b956e422",
        "MEETONE", "eosio.token", 5, "currency_icon_meetone_default",
        false, 10)

    val ETH = NetworkTable(2, BaseChain.ETH.id, "ETH", "1",
        "ETH", "ETH", 2, "currency_icon_eth_default",
        false, 1)

    val BTC = NetworkTable(1, BaseChain.BTC.id, "BTC", "btcChainId",
        "BTC", "BTC", 1, "currency_icon_btc_default",
        false, 0)

    val USDT = NetworkTable(6, BaseChain.USDT.id, "USDT", "usdtChainId",
        "USDT", "USDT", 6, "currency_icon_usdt_default",
        false, 2)

    val TRON = NetworkTable(7, BaseChain.TRON.id, "TRON", "tronChainId",
        "TRX", "TRON", 7, "currency_icon_tron_default",
        false, 3)

    val IOST = NetworkTable(8, BaseChain.IOST.id, "IOST", "iostChainId",
        "IOST", "token.iost", 8, "currency_icon_iost_default",
        false, 6)

    val WAX = NetworkTable(9, BaseChain.EOS.id, "WAX",
        "1064487b3cd1a897ce03ae5b6a865651747e2e152090f99c1d19d44e01aea5a4",
        "WAX", "eosio.token", 9, "currency_icon_wax_default",
        false, 8)

    val SOLLAZA = NetworkTable(10, BaseChain.EOS.id, "SOLLAZA",
        "6aa7bd33b6b45192465afa3553dedb531acaaff8928cf64b70bd4c5e49b7ec6a",
        "FO", "eosio", 10, "currency_icon_sollaza_default",
        false, 9)

    val BSC = NetworkTable(11, BaseChain.ETH.id, "BSC", "56",
        "BNB", "BSC", 11, "currency_icon_bsc_default",
        false, 5)

    val HECO = NetworkTable(12, BaseChain.ETH.id, "HECO", "128",
        "HT", "HECO", 12, "currency_icon_heco_default",
        false, 4)

    /**
     * OKEX, POLYGON and OPTIMISM share the ETH base chain with ETH, BSC and HECO, and have the
     * same final argument as HECO.
     */
    val OKEX = NetworkTable(13, BaseChain.ETH.id, "OKEX", "66",
            "OKT", "OKT", 13, "currency_icon_okex_default",
            false, 4)

    val POLYGON = NetworkTable(14, BaseChain.ETH.id, "Polygon", "137",
            "MATIC", "Polygon", 14, "currency_icon_polygon_default",
            false, 4)

    val OPTIMISM = NetworkTable(15, BaseChain.ETH.id, "Optimism", "10",
            "ETH", "Optimism", 15, "currency_icon_optimism_default",
            false, 4)

    // User-added networks, kept in sync with the database by observeCustomChanges()
    private val customChainList = mutableListOf<NetworkTable>()

    /**
     * Compares against the built-in entries in order, so a custom network whose chainName equals a
     * built-in one is never returned. For example, "WAX" yields WAX, while an unknown name yields
     * the first custom entry with that name, or null.
     */
    fun getByChainName(chainName: String): NetworkTable? =
            when {
                chainName == EOS.chainName -> EOS
                chainName == BOS.chainName -> BOS
                chainName == MEETONE.chainName -> MEETONE
                chainName == BTC.chainName -> BTC
                chainName == ETH.chainName -> ETH
                chainName == USDT.chainName -> USDT
                chainName == TRON.chainName -> TRON
                chainName == IOST.chainName -> IOST
                chainName == WAX.chainName -> WAX
                chainName == SOLLAZA.chainName -> SOLLAZA
                chainName == BSC.chainName -> BSC
                chainName == HECO.chainName -> HECO
                chainName == OKEX.chainName -> OKEX
                chainName == POLYGON.chainName -> POLYGON
                chainName == OPTIMISM.chainName -> OPTIMISM
                else -> customChainList.firstOrNull {
                    it.chainName == chainName
                }
            }

    /**
     * Same lookup, but returns the caller's table instead of null when nothing matches.
     */
    fun getByChainName(chainName: String, table: NetworkTable): NetworkTable {
        return getByChainName(chainName) ?: table
    }

    /**
     * Built-in ids 1 to 15 are checked first, so a custom network reusing one of those ids is
     * shadowed. For example, 9 returns WAX and 42 searches the custom list.
     */
    fun getByNetWorkId(networkId: Int?): NetworkTable? {
        return when {
            networkId == EOS.id -> EOS
            networkId == BOS.id -> BOS
            networkId == MEETONE.id -> MEETONE
            networkId == BTC.id -> BTC
            networkId == ETH.id -> ETH
            networkId == USDT.id -> USDT
            networkId == TRON.id -> TRON
            networkId == IOST.id -> IOST
            networkId == WAX.id -> WAX
            networkId == SOLLAZA.id -> SOLLAZA
            networkId == BSC.id -> BSC
            networkId == HECO.id -> HECO
            networkId == OKEX.id -> OKEX
            networkId == POLYGON.id -> POLYGON
            networkId == OPTIMISM.id -> OPTIMISM
            // A null id never equals a built-in id, so it reaches this branch and returns null
            // without searching the custom list.
            networkId == null -> null
            else -> customChainList.firstOrNull { it.id == networkId }
        }
    }

    /**
     * Non-null variant: falls back to the given table when the id matches neither a built-in nor a
     * custom network.
     */
    fun getByNetWorkId(networkId: Int, table: NetworkTable): NetworkTable {
        return getByNetWorkId(networkId) ?: table
    }

    /**
     * Registers an observer that is never removed, so each call adds another one. Every emission
     * from the database replaces the whole custom list with the rows it delivers, rather than
     * merging them.
     */
    fun observeCustomChanges() {
        DBHelper.getInstance().db.networkDao().getLiveDataByCustom(true).observeForever {
            AppUtils.logVerbose("Network observeForever: ${AppUtils.toJsonString(it)}", "observeCustomChanges")
            customChainList.clear()
            customChainList.addAll(it)
        }
    }

    /**
     * Returns true only if the symbol equals the chainName of one of the listed built-in networks
     * or of any custom network. The built-in set checked here does not include MEETONE, unlike
     * getByChainName.
     */
    fun canUse(symbol: String): Boolean = when {
        !(symbol == EOS.chainName
                || symbol == BOS.chainName
                || symbol == ETH.chainName
                || symbol == BTC.chainName
                || symbol == USDT.chainName
                || symbol == TRON.chainName
                || symbol == IOST.chainName
                || symbol == WAX.chainName
                || symbol == SOLLAZA.chainName
                || symbol == BSC.chainName
                || symbol == HECO.chainName
                || symbol == OKEX.chainName
                || symbol == POLYGON.chainName
                || symbol == OPTIMISM.chainName
                || customChainList.firstOrNull { it.chainName == symbol } != null) -> false
        else -> true
    }
}
