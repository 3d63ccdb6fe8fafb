package app.model

import org.bitcoinj.core.Base58
import org.bitcoinj.crypto.HDUtils
import org.bitcoinj.script.Script
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed
import org.web3j.crypto.ECKeyPair
import org.web3j.crypto.Keys
import org.web3j.crypto.Sign
import org.web3j.utils.Numeric
import java.math.BigInteger
import java.security.SecureRandom

/**
 * A TRON key pair and the address it controls. The address is the last 20 bytes of the Keccak-256
 * hash of the public key, behind the 0x41 prefix, in Base58Check. The no-arg form holds no key
 * (publicKey is null, address empty); the Boolean form makes a new key from fresh mnemonic words
 * on the path m/44'/195'/0'/0/0.
 */
class TronAccount private constructor(val keyPair: ECKeyPair?, words: String?) {

    /** A secp256k1 key that signs 32-byte hashes for TronCreate.signTransaction. */
    class Key(val keyPair: ECKeyPair) {
        fun sign(hash: ByteArray): Signature {
            val data = Sign.signMessage(hash, keyPair, false)
            return Signature(BigInteger(1, data.r), BigInteger(1, data.s), data.v[0])
        }
    }

    /** r and s of the signature; v is the recovery id plus 27. */
    class Signature(val r: BigInteger, val s: BigInteger, val v: Byte)

    var walletName: String? = null
    var passWord: String? = null

    /** The mnemonic words a generated account was made from; empty for a key import. */
    val mnemonic: String = words ?: ""

    val ecKey: Key = Key(keyPair ?: ECKeyPair(BigInteger.ZERO, BigInteger.ZERO))

    /** The private key as 64 hex digits, or empty without a key. */
    val privateKeyStr: String =
        keyPair?.let { Numeric.toHexStringNoPrefixZeroPadded(it.privateKey, 64) } ?: ""

    /** The uncompressed public key (x and y) as 128 hex digits, or null without a key. */
    val publicKey: String? =
        keyPair?.let { Numeric.toHexStringNoPrefixZeroPadded(it.publicKey, 128) }

    /** The Base58Check address, T... on main net, or empty without a key. */
    val address: String = keyPair?.let {
        Base58.encodeChecked(0x41, Numeric.hexStringToByteArray(Keys.getAddress(it)))
    } ?: ""

    /** The account name a TRON wallet is kept under: its address. */
    val account: String get() = address

    constructor() : this(null, null)

    /** Imports a private key given as 64 hex digits (an 0x prefix is allowed). */
    constructor(privateKey: String) : this(ECKeyPair.create(Numeric.toBigInt(privateKey)), null)

    /** Makes a new account from fresh mnemonic words when [generate] is true; else holds no key. */
    constructor(generate: Boolean) : this(if (generate) newSeed() else null)

    private constructor(seed: DeterministicSeed?) : this(
        seed?.let {
            val key = DeterministicKeyChain.builder().seed(it).outputScriptType(Script.ScriptType.P2PKH)
                .build().getKeyByPath(HDUtils.parsePath("M/44H/195H/0H/0/0"), true)
            ECKeyPair.create(key.privKey)
        },
        seed?.mnemonicCode?.joinToString(" ")
    )

    private companion object {
        fun newSeed() = DeterministicSeed(SecureRandom(), 128, "")
    }
}
