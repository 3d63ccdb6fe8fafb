package app.wallet4

import app.handler.HandlerScope

/**
 * Function that always throws a plain [Throwable].
 */
class ThrowingLambda : (HandlerScope) -> Any? {
    override fun invoke(it: HandlerScope): Any? {
        throw Throwable()
    }

    /**
     * A single stateless instance that callers can share.
     */
    companion object {
        @JvmField
        val INSTANCE = ThrowingLambda()
    }
}
