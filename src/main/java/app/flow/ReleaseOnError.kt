/*
 * On any error, passes payload, which is always null, to the owner's accept.
 */
package app.flow

class ReleaseOnError(val owner: FlowOwner) : (Throwable) -> Unit {
    val payload: Any? = null

    override fun invoke(error: Throwable) {
        owner.accept(payload)
    }
}
