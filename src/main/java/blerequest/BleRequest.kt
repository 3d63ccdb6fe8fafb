package blerequest

import com.clj.fastble.BleManager
import m0.BleFrames
import torravel.TorraVel

/**
 * 记忆盒子（协议 8）的一条请求：command 见 m0.BleFrames，serialId 为块序号，payload 为数据。
 * send 把请求编成帧交给 actionHandler 写出；没连上盒子时交给 errorHandler。
 */
class BleRequest {
    @JvmField
    var command = 0

    @JvmField
    var serialId = 0

    @JvmField
    var payload: ByteArray? = null

    @JvmField
    var actionHandler: ((ByteArray) -> Unit)? = null

    @JvmField
    var errorHandler: ErrorHandler? = null

    fun send() {
        if (!BleManager.getInstance().isConnected(TorraVel.bleDevice)) {
            errorHandler?.logTaskError(-1, "not connected")
            return
        }
        for (frame in BleFrames.encode(0, command, serialId, payload)) {
            actionHandler?.invoke(frame)
        }
    }

    fun interface ErrorHandler {
        fun logTaskError(errorCode: Int, error: String)
    }
}
