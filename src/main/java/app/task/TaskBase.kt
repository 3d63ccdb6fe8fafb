package app.task

import app.result.Either

/**
 * A blocking task of the BTC flow (import, transaction build) run off the main thread: execute
 * gives its result on the Right or the failure on the Left.
 */
abstract class TaskBase<L, R, P> {
    abstract fun execute(params: P): Either<L, R>
}
