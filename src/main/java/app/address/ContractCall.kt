package app.address

import io.solvotec.jeos.crypto.util.HexUtils
import org.bitcoinj.core.Base58

/** TRON address helpers for contract calls (TronCreate). */
object ContractCall {

    /** The 21 bytes (0x41 + 20-byte account) of a Base58Check TRON address; throws if the checksum fails. */
    @JvmStatic
    fun decodeBase58Check(address: String): ByteArray = Base58.decodeChecked(address)

    /** The address as a contract-call argument: its 20-byte account, left-padded to a 32-byte hex word. */
    @JvmStatic
    fun to32Bytes(address: String): String {
        val account = decodeBase58Check(address).copyOfRange(1, 21)
        return HexUtils.toHex(account).padStart(64, '0')
    }
}
