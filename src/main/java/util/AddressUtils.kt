package util

import org.bitcoinj.core.AddressFormatException
import org.bitcoinj.core.Base58
import org.web3j.utils.Numeric

/**
 * TRON address checks: a T... address is Base58Check of 21 bytes, the 0x41 prefix and 20 bytes.
 */
object AddressUtils {

    /** The hex of the 21 address bytes of a Base58Check address, or "" when it is not one. */
    @JvmStatic
    fun toHex(address: String?): String {
        if (address.isNullOrBlank()) return ""
        return try {
            Numeric.toHexStringNoPrefix(Base58.decodeChecked(address))
        } catch (e: AddressFormatException) {
            ""
        }
    }

    /** True for 21 address bytes in hex that start with the TRON prefix 0x41. */
    @JvmStatic
    fun isAddress(hex: String?): Boolean {
        val clean = Numeric.cleanHexPrefix(hex ?: return false)
        return clean.length == 42 && clean.startsWith("41") && clean.all { Character.digit(it, 16) >= 0 }
    }
}
