/*
 * Estimates the miner fee for a BTC send, as a plain BTC string at the given sat/byte rate. build
 * parses the three text parameters, picks a change policy and runs the fee-aware selector over the
 * injected UTXO list, then multiplies the estimated byte size by the rate. An unparsable input or
 * a zero amount returns a fixed-size estimate instead. The Boolean is true only when selection
 * comes back empty but filterAboveCost returns some UTXOs, in which case the fee is sized for
 * spending all of those without change.
 */
package app.transfer

import org.bitcoinj.core.UTXO as Utxo
import app.result.Either
import org.bitcoinj.script.Script.ScriptType
import app.usecase.UseCase
import com.soldedex.iso.dbcore.table.WalletTable
import org.bitcoinj.core.Coin

class BtcFeeUseCase(
    private val walletTable: WalletTable,
    private val allUTXOList: List<Utxo>
) : UseCase() {
    override fun build(params: Any?): Either<*, Pair<Boolean, String>> {
        val p = params as UserParams
        val fallbackRate = 31L
        // An unparsable rate falls back to 31 sat/byte; later failures keep the parsed rate.
        val rate = p.satPerByte.toLongOrNull() ?: return feeFallback(fallbackRate)

        val amountDec = p.amount.toBigDecimalOrNull() ?: return feeFallback(rate)
        val outAmount = Coin.ofBtc(amountDec)
        if (outAmount == Coin.ZERO) return feeFallback(rate)

        val outAddress = UtxoSelector.parseAddress(p.toAddress) ?: return feeFallback(rate)
        val outIsP2PKH = outAddress.outputScriptType == ScriptType.P2PKH

        val changePolicy = UtxoSelector.pickUnusedAddress(walletTable, allUTXOList)

        val selected = UtxoSelector.FeeAwareSelector.selectUtxos(outAmount, rate, allUTXOList, outIsP2PKH, changePolicy)
        if (selected.isEmpty()) {
            val affordable = UtxoSelector.filterAboveCost(allUTXOList, rate)
            if (affordable.isEmpty()) {
                return feeFallback(rate)
            }
            return Either.Right(Pair(
                true,
                Coin.valueOf(UtxoSelector.FeeAwareSelector.estimateSize(affordable, outIsP2PKH, null) * rate).toPlainString()
            ))
        }
        val bytes = UtxoSelector.FeeAwareSelector.estimateSize(selected, outIsP2PKH, changePolicy)
        return Either.Right(Pair(false, Coin.valueOf(bytes * rate).toPlainString()))

    }

    /**
     * Assumes a 143-byte transaction; at 10 sat/byte this gives 1430 satoshis, printed as
     * 0.0000143.
     */
    private fun feeFallback(rate: Long): Either<*, Pair<Boolean, String>> {
        return Either.Right(Pair(false, Coin.valueOf(143 * rate).toPlainString()))
    }
    data class UserParams(
        val amount: String,
        val toAddress: String,
        val satPerByte: String
    )
}
