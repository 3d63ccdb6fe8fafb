/*
 * Abstract NodeBase that is also a function of a nullable Throwable cause, with invoke left for
 * subclasses.
 */
package app.coroutine

import app.node.NodeBase

abstract class CancelHandler : NodeBase(), (Throwable?) -> Unit {
    override abstract fun invoke(cause: Throwable?)
}
