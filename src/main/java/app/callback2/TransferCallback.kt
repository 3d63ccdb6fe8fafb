/*
 * Transfer callback with float progress, data chunks, an error text, and completion with optional
 * bytes.
 */
package app.callback2

/**
 * 带进度的下载
 */
interface TransferCallback {
    fun onProgress(progress: Float)
    fun onComplete(success: Boolean, data: ByteArray?)

    fun onChunk(data: ByteArray)
    fun error(error: String)
}
