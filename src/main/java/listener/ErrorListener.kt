package listener

import errorinfo.ErrorInfo

/**
 * 记忆盒子（协议 4）请求失败时的回调。
 */
fun interface ErrorListener {
    fun onError(error: ErrorInfo)
}
