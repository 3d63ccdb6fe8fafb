/*
 * Builds the TransactionInfo for a USDT send. It selects UTXOs held by fromAddress, prices the
 * estimated size at the given rate, and returns all change to fromAddress. An empty UTXO list or
 * an empty selection yields UtxoQueryResult.Empty.
 */
package app.transfer

import org.bitcoinj.core.UTXO as Utxo
import app.result.Either
import org.bitcoinj.script.Script.ScriptType
import app.usecase.UseCase
import com.soldedex.iso.dbcore.constant.Token
import org.bitcoinj.core.Coin

class SendOmniUseCase(private val allUTXOList: List<Utxo>) : UseCase() {
    override fun build(params: Any?): Either<UtxoQueryResult, TransactionInfo> {
        val sendOmniUserParams = params as SendOmniUserParams
        if (allUTXOList.isEmpty()) {
            return Either.Left(UtxoQueryResult.Empty)
        }

        val fromIsP2PKH = sendOmniUserParams.fromAddress.outputScriptType == ScriptType.P2PKH
        val toIsP2PKH   = sendOmniUserParams.toAddress.outputScriptType == ScriptType.P2PKH

        val outAmount = Coin.valueOf(546L)
        val selected = UtxoSelector.AddressSelector.selectUtxosFromAddress(
            sendOmniUserParams.fromAddress.toString(),
            outAmount,
            sendOmniUserParams.satPerByte,
            allUTXOList,
            toIsP2PKH,
            fromIsP2PKH
        )
        if (selected.isEmpty()) {
            return Either.Left(UtxoQueryResult.Empty)
        }

        val bytes = UtxoSelector.AddressSelector.estimateSize(
            selected,
            toIsP2PKH,
            fromIsP2PKH
        )
        val fee   = sendOmniUserParams.satPerByte * bytes

        val minerFee = Coin.valueOf(fee)
        // reduce throws on an empty list, which the check above rules out.
        val selectTotal = selected.map {
            it.value
        }.reduce { acc, coin ->
            acc.add(coin)
        }
        // For example, 10000 satoshis selected and 300 bytes at 5 sat/byte leave 10000 - 546 -
        // 1500 = 7954 satoshis of change.
        val change = selectTotal.subtract(outAmount).subtract(minerFee)
        return Either.Right(
            TransactionInfo(
                Token.USDT,
                sendOmniUserParams.amount,
                selected,
                sendOmniUserParams.toAddress.toString(),
                MinerFeeInfo(minerFee.toBtc(), bytes, sendOmniUserParams.satPerByte),
                ChangeInfo(change.toBtc(), sendOmniUserParams.fromAddress.toString())
            )
        )
    }

}
