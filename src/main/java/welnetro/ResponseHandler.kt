package welnetro

import bleconnection.BleConnection

/**
 * 记忆盒子（协议 8）回复的处理器：accepts 按帧类型（字节 1）认领帧，onPacket 处理整帧（格式见 m0.BleFrames）。
 */
abstract class ResponseHandler {
    abstract fun accepts(type: Int): Boolean

    abstract fun onPacket(packet: ByteArray)

    /** 等待中的请求已有结果 */
    open fun reset() {
        BleConnection.requestHolder().request = null
    }
}
