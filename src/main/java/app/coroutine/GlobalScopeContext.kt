/*
 * CoroutineScope singleton whose context is empty, so it carries no Job or dispatcher.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

object GlobalScopeContext : CoroutineScope {
  override val coroutineContext: CoroutineContext = EmptyCoroutineContext
}
