package app.coroutine

/**
 * Helpers for the state a continuation hands back when it is resumed.
 */
object ResultUtils {
    /** The state of a continuation that has not been decided yet (still waiting). */
    @JvmField
    val UNDECIDED = Any()

    /** The plain value of a decided state; states are kept unboxed, so it is the state itself. */
    @JvmStatic
    fun unbox(state: Any?): Any? = state
}
