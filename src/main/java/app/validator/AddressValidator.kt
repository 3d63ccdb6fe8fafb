package app.validator

import org.bitcoinj.core.AddressFormatException
import org.bitcoinj.core.Base58

/** Tells a TRON address: Base58Check, 21 bytes, first byte 0x41. */
object AddressValidator {

    private const val TRON_PREFIX: Byte = 0x41

    @JvmStatic
    fun isValid(address: String?): Boolean {
        if (address.isNullOrEmpty()) return false
        return try {
            val bytes = Base58.decodeChecked(address)
            bytes.size == 21 && bytes[0] == TRON_PREFIX
        } catch (e: AddressFormatException) {
            false
        }
    }
}
