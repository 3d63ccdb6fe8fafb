package blesession

import blemessage.MessageHeader
import blequeue.SendQueue

/**
 * 记忆盒子（协议 4）的会话：收帧的消息头和发请求的队列。
 */
class BleSession {
    @JvmField
    val header = MessageHeader()

    @JvmField
    val queue = SendQueue()

    object Holder {
        @JvmField
        val instance = BleSession()
    }
}
