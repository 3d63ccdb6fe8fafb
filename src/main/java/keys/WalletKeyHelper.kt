package keys

import app.config.WalletBalanceFetcher
import app.wallet.keys.KeyDerivation
import org.bitcoinj.crypto.ChildNumber
import org.bitcoinj.crypto.DeterministicKey
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed

/**
 * Keys of a BTC wallet from its (decrypted) mnemonic words: the BIP44 BTC key m/44'/0'/0'/0/0 and
 * the key the wallet's USDT (Omni) address uses, m/44'/200'/0'/0/0.
 */
object WalletKeyHelper {
    private val usdtPath = listOf(
        ChildNumber(44, true), ChildNumber(200, true), ChildNumber(0, true), ChildNumber(0, false), ChildNumber(0, false)
    )

    fun seedOf(words: String): DeterministicSeed = DeterministicSeed(words, null, "", 0L)

    private fun chainOf(seed: DeterministicSeed): DeterministicKeyChain = DeterministicKeyChain.builder().seed(seed).build()

    fun ecKeyOf(seed: DeterministicSeed): DeterministicKey =
        chainOf(seed).getKeyByPath(WalletBalanceFetcher.derivationPath.toList(), true)

    /** The keys at [path], keyed by their legacy address. */
    fun derivedKeys(seed: DeterministicSeed, path: Array<ChildNumber>): Map<String, DeterministicKey> =
        KeyDerivation.deriveKeys(chainOf(seed), path)

    fun usdtKey(seed: DeterministicSeed): DeterministicKey = chainOf(seed).getKeyByPath(usdtPath, true)
}
