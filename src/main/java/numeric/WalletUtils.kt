package numeric

import com.google.gson.d
import java.math.BigDecimal
import java.math.BigInteger
import org.bitcoinj.crypto.HDUtils
import org.bitcoinj.wallet.e_2
import org.bitcoinj.wallet.f_2
import script.ScriptData
import units.GasUnits

object WalletUtils {
    @JvmField
    val gsonLazy = lazy { d().a() }

    @JvmStatic
    public fun splitPair(data: String): Pair<String, String> {
        // Input without a space makes s[1] throw and yields ("0", ""); e.g. "5 ETH" gives ("5",
        // "ETH"), and parts after the second are dropped.
        return try {
            val s = data.split(" ")
            Pair(s[0], s[1])
        } catch (e: Exception) {
            Pair("0", "")
        }
    }

    @JvmStatic
    public fun deriveWallet(seed: f_2): ethereum.Credentials {
        val xKey = e_2(
            seed, ScriptData.ScriptType.P2PKH,
            e_2.q
        )
            .c(HDUtils.parsePath("M/44H/60H/0H/0/0"), true)
            .privKey
        return ethereum.Credentials.create(xKey.toString(16))
    }

    /**
     * 手续费 format
     */
    @JvmStatic
    public fun formatGasFee(gas: BigInteger): String {
        // The gas value is converted to ether and multiplied by a fixed limit of 21000 before
        // formatting.
        val gasSpend = BigDecimal(gas).divide(GasUnits.toWei(BigDecimal.ONE, GasUnits.Denomination.ETHER))
            .multiply(BigDecimal(BigInteger.valueOf(21000L)))
            .toPlainString()
        return "$gasSpend ether"
    }
}
