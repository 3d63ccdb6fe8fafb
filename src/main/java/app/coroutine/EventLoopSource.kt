package app.coroutine

// Context element that can produce a copy of itself through fork().
interface EventLoopSource<S> : ContextElement<S> {
  /**
   * The result is nullable, so callers must handle a source that returns no fork.
   */
  fun fork(): EventLoopSource<S>?
}
