package app.usecase

import app.result.Either

/**
 * One step of the BTC transfer flow (fee estimate, Omni transaction): build takes the step's
 * own params object and gives its result or the reason it failed.
 */
abstract class UseCase {
    abstract fun build(params: Any?): Either<*, *>
}
