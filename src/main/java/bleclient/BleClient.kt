package bleclient

import blesession.BleSession

/**
 * 写数据块用的发送端，即会话的发送队列。
 */
class BleClient {
    @JvmField
    val sender = BleSession.Holder.instance.queue

    object Holder {
        @JvmField
        val INSTANCE = BleClient()
    }
}
