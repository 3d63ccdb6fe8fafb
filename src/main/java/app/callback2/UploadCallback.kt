/*
 * Upload callback that reports float progress, then either success or an error message.
 */
package app.callback2

/**
 * 上传
 */
interface UploadCallback {
    fun onProgress(progress: Float)
    fun error(error: String)
    fun success()
}
