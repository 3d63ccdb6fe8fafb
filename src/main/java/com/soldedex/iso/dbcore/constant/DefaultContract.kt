/*
 * Maps network ids to a default contract name, filled once when the object initialises.
 */
package com.soldedex.iso.dbcore.constant

import java.util.HashMap

object DefaultContract {

    private const val DEFAULT_CONTRACT = "eosio"
    private val MAP = HashMap<Int, String>()

    init {
        MAP[Network.EOS.id] = DEFAULT_CONTRACT
        MAP[Network.BOS.id] = DEFAULT_CONTRACT
        MAP[Network.MEETONE.id] = DEFAULT_CONTRACT
        MAP[Network.WAX.id] = DEFAULT_CONTRACT
        MAP[Network.SOLLAZA.id] = DEFAULT_CONTRACT
    }

    /**
     * Every id stored in MAP maps to DEFAULT_CONTRACT, and unknown ids fall back to it too, so
     * every input returns "eosio".
     */
    fun getDefaultContractByNetworkId(networkId: Int): String = if (MAP.containsKey(networkId)) MAP[networkId]!! else DEFAULT_CONTRACT
}
