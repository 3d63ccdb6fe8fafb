/*
 * Runnable that sends one block with request type 1 along a path chosen by kind. Kind 0 resets and
 * reuses the BleClient sender's single request object, then calls send. Kind 1 builds a fresh
 * RequestTask on the BleConnection request manager, sets it as currentTask and starts it. Any
 * other kind makes run do nothing.
 */
package torravel

import bleclient.BleClient
import bleconnection.BleConnection
import blerequest.RequestTask

// kind 0 和 1 以类型 1 的请求写入数据块
class WriteTask : Runnable {
    /**
     * kind picks the path in run: 0 sends through the BleClient sender, 1 through the
     * BleConnection request manager.
     */
    @JvmField
    val kind: Int
    @JvmField
    val blockId: Int
    @JvmField
    val payload: Any?

    constructor(blockId: Int, data: ByteArray, kind: Int) {
        this.kind = kind
        this.blockId = blockId
        payload = data
    }

    override fun run() {
        when (kind) {
            0 -> {
                // The constructor always stores a ByteArray in payload, so this cast holds.
                val data = payload as ByteArray
                val sender = BleClient.Holder.INSTANCE.sender
                sender.request.reset()
                val request = sender.request
                request.type = 1
                request.serialId = blockId
                request.data = data
                sender.send()
            }

            1 -> {
                val data = payload as ByteArray
                val manager = BleConnection.getRequestManager()
                val task = RequestTask()
                task.type = 1
                task.serialId = blockId
                task.data = data
                task.device = manager.device
                task.characteristic = manager.characteristic
                manager.currentTask = task
                task.start()
            }

        }
    }
}
