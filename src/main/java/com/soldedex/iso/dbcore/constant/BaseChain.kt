/*
 * Defines the base chains as fixed BaseChainTable constants, each with a numeric id, a name, an
 * icon string and a regex string; Network entries point at these through their ids.
 */
package com.soldedex.iso.dbcore.constant

import com.soldedex.iso.dbcore.table.BaseChainTable

object BaseChain {

    val EOS = BaseChainTable(1, "EOS", "icon", "^[a-z.1-5]{1,12}$")
    val ETH = BaseChainTable(2, "ETH", "icon", "^0x[A-Fa-f0-9]{40}$")
    val BTC = BaseChainTable(3, "BTC", "icon", "^(bc1|[13])[a-zA-HJ-NP-Z0-9]{25,39}\$")
    val USDT = BaseChainTable(4, "USDT", "icon", "^[13]+[a-zA-Z0-9]{24,33}\$")
    val TRON = BaseChainTable(5, "TRON", "icon", "^[a-zA-Z0-9]{1,43}\$")
    val IOST = BaseChainTable(6, "IOST", "icon","^[a-z0-9_]{5,11}\$")


}
