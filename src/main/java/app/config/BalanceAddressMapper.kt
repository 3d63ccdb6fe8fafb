/*
 * Turns an (address, public key) pair into a BtcAddress carrying that address's balance as a plain
 * decimal string, with "0" when the map has no entry or holds null.
 */
package app.config

import com.soldedex.iso.netcore.bean.BtcAddress
import org.bitcoinj.core.Coin

class BalanceAddressMapper(private val balanceByAddress: Map<String, Coin?>) : Function1<Pair<String, String>, BtcAddress> {
    override fun invoke(p1: Pair<String, String>): BtcAddress {
        val address = p1.first
        val pubKey = p1.second
        val balance = balanceByAddress[address]

        return BtcAddress(address, balance?.toPlainString() ?: "0", pubKey)
    }
}
