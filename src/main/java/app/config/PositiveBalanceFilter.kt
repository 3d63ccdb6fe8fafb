/*
 * Keeps only pairs whose address maps to a non-null balance strictly above zero; absent addresses,
 * null balances and exactly zero are all rejected.
 */
package app.config

import org.bitcoinj.core.Coin

class PositiveBalanceFilter(private val balanceByAddress: Map<String, Coin?>) : Function1<Pair<String, String>, Boolean> {
    override fun invoke(p1: Pair<String, String>): Boolean {
        return if (balanceByAddress.containsKey(p1.first)) {
            val balance = balanceByAddress[p1.first]
            balance != null && balance.compareTo(Coin.ZERO) > 0
        } else false
    }
}
