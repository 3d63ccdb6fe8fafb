/*
 * Wallet helpers: split a space-separated pair, derive Ethereum credentials from a seed, and
 * format a gas value as an ether amount.
 */
package numeric

import com.google.gson.GsonBuilder
import java.math.BigDecimal
import java.math.BigInteger
import org.bitcoinj.crypto.HDUtils
import org.bitcoinj.script.Script
import org.bitcoinj.wallet.DeterministicKeyChain
import org.bitcoinj.wallet.DeterministicSeed
import org.web3j.crypto.Credentials
import org.web3j.utils.Convert

object WalletUtils {
    @JvmField
    val gsonLazy = lazy { GsonBuilder().create() }

    @JvmStatic
    public fun splitPair(data: String): Pair<String, String> {
        // "12 ETH" gives ("12", "ETH"); one word makes s[1] throw, giving ("0", "").
        return try {
            val s = data.split(" ")
            Pair(s[0], s[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
    }

    @JvmStatic
    public fun deriveWallet(seed: DeterministicSeed): Credentials {
        // Takes the first external key of account zero on BIP-44 coin type 60, Ethereum's path.
        val xKey = DeterministicKeyChain.builder().seed(seed).outputScriptType(Script.ScriptType.P2PKH)
            .accountPath(DeterministicKeyChain.ACCOUNT_ZERO_PATH).build()
            .getKeyByPath(HDUtils.parsePath("M/44H/60H/0H/0/0"), true)
            .privKey
        return Credentials.create(xKey.toString(16))
    }

    /**
     * 手续费 format
     */
    @JvmStatic
    public fun formatGasFee(gas: BigInteger): String {
        // Wei to ether, times 21000: gas 1000000000 gives 0.000021.
        val gasSpend = BigDecimal(gas).divide(Convert.toWei(BigDecimal.ONE, Convert.Unit.ETHER))
            .multiply(BigDecimal(BigInteger.valueOf(21000L)))
            .toPlainString()
        return "$gasSpend ether"
    }
}
