/*
 * RuntimeException with a message-and-cause constructor and an empty one.
 */
package app.coroutine

class CoroutineFailure : RuntimeException {
  constructor(message: String?, cause: Throwable?) : super(message, cause)
  constructor() : super()
}
