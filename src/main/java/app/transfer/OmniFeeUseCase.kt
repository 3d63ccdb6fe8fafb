/*
 * Estimates the miner fee for an Omni transfer between two addresses and returns it as a plain BTC
 * string. Both addresses must parse on the configured network, and their script types feed the
 * size estimate. Only UTXOs chosen by the address selector for fromAddress are sized. Unparsable
 * input or an empty selection falls back to a fixed 198-byte estimate, using 31 sat/byte when the
 * rate itself does not parse. The failure type is Nothing, so build never returns Left.
 */
package app.transfer

import org.bitcoinj.core.Address
import org.bitcoinj.core.UTXO as Utxo
import app.config.AppConstants
import app.result.Either
import org.bitcoinj.script.Script.ScriptType
import app.usecase.UseCase
import org.bitcoinj.core.Coin

class OmniFeeUseCase(private val allUTXOList: List<Utxo>) : UseCase() {
    override fun build(params: Any?): Either<Nothing, String> {
        val paramsStr = params as UserParams
        val fallbackRate = 31L
        val rate = paramsStr.satPerByte.toLongOrNull() ?: return feeFallback(fallbackRate)

        val fromAddress = runCatching { Address.fromString(AppConstants.NETWORK_PARAMETERS, paramsStr.fromAddress) }
            .getOrNull() ?: return feeFallback(rate)
        val fromIsP2PKH = fromAddress.outputScriptType == ScriptType.P2PKH

        val toAddress = runCatching { Address.fromString(AppConstants.NETWORK_PARAMETERS, paramsStr.toAddress) }
            .getOrNull() ?: return feeFallback(rate)
        val toIsP2PKH = toAddress.outputScriptType == ScriptType.P2PKH

        // A fixed 546-satoshi output is sized; the token amount never reaches this estimate.
        val outAmount = Coin.valueOf(546L)

        val selected = UtxoSelector.AddressSelector.selectUtxosFromAddress(
            paramsStr.fromAddress, outAmount, rate, allUTXOList, toIsP2PKH, fromIsP2PKH)

        if (selected.isEmpty()) return feeFallback(rate)

        val bytes  = UtxoSelector.AddressSelector.estimateSize(selected, toIsP2PKH, fromIsP2PKH)
        return Either.Right(Coin.valueOf(bytes * rate).toPlainString())
    }

    private fun feeFallback(rate: Long): Either<Nothing, String> {
        return Either.Right(Coin.valueOf(198 * rate).toPlainString())
    }
    data class UserParams(
        val fromAddress: String,
        val toAddress: String,
        val satPerByte: String
    )
}
