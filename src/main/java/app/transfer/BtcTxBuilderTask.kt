/*
 * Plans a BTC send by picking a change-address policy, asking the fee-aware selector for UTXOs
 * that cover the amount, and pricing the fee as sat/byte times the estimated size. If selection
 * fails, it falls back to sweeping every UTXO worth more than its spending cost, with no change
 * output. The result is a TransactionInfo describing inputs, recipient, fee and change, or
 * Left(UtxoQueryResult.Empty).
 */
package app.transfer

import app.config.AppConstants
import app.result.Either
import app.task.TaskBase
import org.bitcoinj.core.UTXO as UnspentOutput
import org.bitcoinj.script.Script
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTable
import org.bitcoinj.core.Coin

/**
 * 使用FeeAwareSelector选币并计算手续费
 */
class BtcTxBuilderTask(
    private val walletTable: WalletTable,
    private val allUTXOList: List<UnspentOutput>,
) : TaskBase<Any, Any, SendBtcUserParams>() {

    override fun execute(params: SendBtcUserParams): Either<Any, Any> {
        if (allUTXOList.isEmpty()) return Either.Left(UtxoQueryResult.Empty)

        val targetCoin = Coin.ofBtc(params.amount)
        val policy = UtxoSelector.pickUnusedAddress(walletTable, allUTXOList)
        // This flag comes from the destination address's script type, not from the inputs, and it
        // feeds both size estimates.
        val isInputP2pkh = params.toAddress.getOutputScriptType() == Script.ScriptType.P2PKH

        val selectUtxos =
            UtxoSelector.FeeAwareSelector.selectUtxos(
                targetCoin,
                params.satPerByte,
                allUTXOList,
                isInputP2pkh,
                policy
            )

        //无法凑够金额时，转出所有高于成本的UTXO
        if (selectUtxos.isEmpty()) {
            val safeUtxos = UtxoSelector.filterAboveCost(allUTXOList, params.satPerByte)
            if (safeUtxos.isEmpty()) return Either.Left(UtxoQueryResult.Empty)

            //只转全部的高于成本的UTXO
            val bytes = UtxoSelector.FeeAwareSelector.estimateSize(safeUtxos, isInputP2pkh, null)
            // The fee is sat/byte times estimated bytes; for example, 10 sat/byte × 250 bytes =
            // 2,500 satoshis.
            val feeCoin = Coin.valueOf(params.satPerByte * bytes)
            // The amount sent is the swept total minus that fee, so the recipient bears the fee.
            val targetCoin = (safeUtxos.map { it.value }.reduce(Coin::add)).subtract(feeCoin)  //全部金额扣除手续费
            //低于粉尘下限
            if (targetCoin.value < 546L) return Either.Left(UtxoQueryResult.Empty)

            val transactionInfo = TransactionInfo(
                Token.BTC,
                targetCoin.toBtc(),
                safeUtxos,
                params.toAddress.toString(),
                fee = MinerFeeInfo(
                    amount = feeCoin.toBtc(),
                    bytes = bytes,
                    satPerByte = params.satPerByte
                ),
                change = null
            )
            return Either.Right(transactionInfo)
        }
        val byteSize =
            UtxoSelector.FeeAwareSelector.estimateSize(selectUtxos, isInputP2pkh, policy)
        val feeCoin = Coin.valueOf(params.satPerByte * byteSize)
        val more = selectUtxos.map { it.value }.reduce(Coin::add)
        // Change is whatever the inputs exceed amount plus fee by; for example, 100,000 in, 60,000
        // sent and a 2,500 fee leave 37,500 change.
        val changeCoin = more.subtract(targetCoin).subtract(feeCoin)
        // Auto returns change to the address of the first selected UTXO's script; the other two
        // policies carry their own address.
        val changeAddress = when (policy) {
            is ChangeAddressPolicy.Auto -> selectUtxos.first().script.getToAddress(AppConstants.NETWORK_PARAMETERS, false)
            is ChangeAddressPolicy.Privacy -> policy.address
            is ChangeAddressPolicy.Single -> policy.address
        }
        val transactionInfo = TransactionInfo(
            Token.BTC,
            targetCoin.toBtc(),
            selectUtxos,
            params.toAddress.toString(),
            fee = MinerFeeInfo(
                amount = feeCoin.toBtc(),
                bytes = byteSize,
                satPerByte = params.satPerByte
            ),
            change = ChangeInfo(changeCoin.toBtc(), changeAddress.toString())
        )
        return Either.Right(transactionInfo)

    }
}
