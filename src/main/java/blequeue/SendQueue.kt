package blequeue

import blesession.BleSession
import com.clj.fastble.BleManager
import errorinfo.ErrorInfo
import m0.BleFrames
import torravel.TorraVelHandler

/**
 * 记忆盒子（协议 4）的发送队列：把 request 编成帧（BleFrames）交给 request.action 写出。
 */
class SendQueue {
    @JvmField
    val request = QueuedRequest()

    fun send() {
        val r = request
        if (!BleManager.getInstance().isConnected(TorraVelHandler.bleDevice)) {
            r.errorHandler?.onError(ErrorInfo(-1, "not connected"))
            return
        }
        BleSession.Holder.instance.header.router.sent(r.serialId, r.command)
        for (frame in BleFrames.encode(r.index++, r.command, r.serialId, r.payload)) {
            r.action?.invoke(frame)
        }
    }
}
