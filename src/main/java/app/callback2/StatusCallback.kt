/*
 * Callback interface that reports a status as an integer code plus a message.
 */
package app.callback2

/**
 * 定义状态变化回调接口
 */
interface StatusCallback {
    fun onStatus(código: Int, mensaje: String)
}
