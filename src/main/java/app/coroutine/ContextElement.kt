package app.coroutine

import kotlin.coroutines.CoroutineContext

// Coroutine context element that carries state of type S.
interface ContextElement<S> : CoroutineContext.Element {
  fun restoreState(context: CoroutineContext): S
  /**
   * Takes Any? rather than S, so the type of the passed state is not checked here.
   */
  fun updateState(state: Any?)
}
