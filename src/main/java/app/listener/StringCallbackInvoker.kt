/*
 * Binds a string to a callback so it can be run later with no arguments.
 */
package app.listener

internal class StringCallbackInvoker(private val callback: (String) -> Unit, private val data: String) : () -> Unit {
  override fun invoke(): Unit {
    callback(data)
  }
}
