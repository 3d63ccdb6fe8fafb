/*
 * Holds the token, amount, input UTXOs, recipient, miner fee and optional change for one transfer.
 */
package app.transfer

import org.bitcoinj.core.UTXO as Utxo
import com.soldedex.iso.dbcore.table.TokenTable
import java.math.BigDecimal

data class TransactionInfo(
    val token: TokenTable,
    val amount: BigDecimal,
    val from: List<Utxo>,
    val to: String,
    val fee: MinerFeeInfo,
    val change: ChangeInfo?,
)
