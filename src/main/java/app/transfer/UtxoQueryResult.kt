/*
 * UTXO lookup failure; Empty covers both no UTXOs and an empty selection.
 */
package app.transfer

import io.solvotec.core.expansion.Failure

sealed class UtxoQueryResult : Failure.QueryResult() {
    object Empty : UtxoQueryResult()
}
