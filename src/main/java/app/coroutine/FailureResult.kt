package app.coroutine

/**
 * A block's result that stands for the exception it threw (KeyExchangeUtils.runWithContinuation).
 */
class FailureResult(@JvmField val exception: Throwable)
