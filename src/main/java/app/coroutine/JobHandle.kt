/*
 * Job state that holds a handler list and always reports itself inactive.
 */
package app.coroutine

class JobHandle(@JvmField val list: HandlerList) : JobState {
  override fun handlerList(): HandlerList = list

  override val isActive: Boolean
    get() = false

  override fun toString(): String = super.toString()
}
