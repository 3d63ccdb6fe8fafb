/*
 * Callback interface reporting progress as a count out of a total, or an error message.
 */
package app.callback2

/**
 * 带进度回调
 */
interface ProgressCallback {
    fun onProgress(progress: Int, total: Int)
    fun error(error: String)
}
