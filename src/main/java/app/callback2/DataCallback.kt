/*
 * Callback interface that hands a receiver one block of raw bytes.
 */
package app.callback2

/**
 * 定义数据回调接口
 */
interface DataCallback {
    fun onData(data: ByteArray)
}
