package app.transfer

import app.failure.Failure

/**
 * Left value when no UTXOs exist or none can be selected.
 */
sealed class UtxoQueryResult : Failure.QueryResult() {
    object Empty : UtxoQueryResult()
}
