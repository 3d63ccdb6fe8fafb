/*
 * Two-case result type where fold applies whichever function matches the held case.
 */
package app.result

sealed class Either<out L, out R> {
    data class Left<L>(val a: L) : Either<L, Nothing>()
    data class Right<R>(val b: R) : Either<Nothing, R>()

    fun fold(fnL: (L) -> Any, fnR: (R) -> Any): Any {
        return when (this) {
            is Left -> fnL(a)
            is Right -> fnR(b)
        }
    }

}
