package blequeue

import listener.ErrorListener

/**
 * 发送队列里复用的那条请求。command/type 为命令（见 BleFrames），payload/data 为数据，serialId 为块序号，
 * index 为已发请求的序号；action 把每一帧写给盒子，errorHandler 收发送失败。reset 只清本次的命令和数据。
 */
class QueuedRequest {
    @JvmField
    var command = 0

    @JvmField
    var payload: ByteArray? = null

    @JvmField
    var serialId = 0

    @JvmField
    var index = 0

    @JvmField
    var action: ((ByteArray) -> Unit)? = null

    @JvmField
    var errorHandler: ErrorListener? = null

    var type: Int
        get() = command
        set(value) { command = value }

    var data: ByteArray?
        get() = payload
        set(value) { payload = value }

    fun reset() {
        command = 0
        payload = null
        serialId = 0
    }
}
