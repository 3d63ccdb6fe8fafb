package app.wallet.keys

import app.config.AppConstants
import org.bitcoinj.core.LegacyAddress
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.wallet.DeterministicKeyChain

/**
 * The key of a BTC wallet without SegWit: the one key at a BIP32 path of the mnemonic's key chain,
 * keyed by its legacy (P2PKH) address.
 */
object KeyDerivation {
    fun deriveKeys(keyChain: DeterministicKeyChain, path: Array<ChildNumber>): Map<String, DeterministicKey> {
        val key = keyChain.getKeyByPath(path.toList(), true)
        return mapOf(LegacyAddress.fromKey(AppConstants.NETWORK_PARAMETERS, key).toBase58() to key)
    }
}
