package app.scope

/**
 * A continuation that a block runs with (KeyExchangeUtils.runWithContinuation).
 */
interface Continuation2 {
    /**
     * Completes with [result]; returns the decided state, or ResultUtils.UNDECIDED while it still
     * waits for children.
     */
    fun tryResume(result: Any?): Any?
}
