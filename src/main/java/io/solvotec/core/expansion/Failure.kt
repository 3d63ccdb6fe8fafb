package io.solvotec.core.expansion

/**
 * The Left side of an app.result.Either: why a use case or task gave no result. Each feature
 * names its own cases by extending one of these.
 */
abstract class Failure {
    /** A query that found nothing usable (app.transfer.UtxoQueryResult). */
    abstract class QueryResult : Failure()
}
