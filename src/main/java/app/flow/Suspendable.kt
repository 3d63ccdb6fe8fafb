/*
 * Pairs a suspending receive of a value with a non-suspending accept of one.
 */
package app.flow

interface Suspendable {
    suspend fun receive(): Any?
    fun accept(value: Any?)
}
