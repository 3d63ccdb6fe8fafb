/*
 * Callback contract reporting the start, success and failure of an action.
 */
package app.listener

interface ActionCallback {
    fun onStart()

    fun onSuccess()

    fun onFailure()
}
