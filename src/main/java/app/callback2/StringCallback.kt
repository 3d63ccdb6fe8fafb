/*
 * Callback interface that delivers either a string result or an error message.
 */
package app.callback2

/**
 * string回调
 */
interface StringCallback {
    fun onResult(result: String)
    fun error(error: String)
}
