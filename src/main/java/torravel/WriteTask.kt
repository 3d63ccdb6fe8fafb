package torravel

import androidx.camera.view.CameraController
import bleclient.BleClient
import bleconnection.BleConnection
import blerequest.RequestTask

// kind 0 和 1 以类型 1 的请求写入数据块，kind 2 回调 CameraController
class WriteTask : Runnable {
    /**
     * kind picks the path in run: 0 sends through the BleClient sender, 1 through the
     * BleConnection request manager, any other value treats payload as a CameraController.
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

    /**
     * This constructor always sets kind 2, so run takes the else branch and payload holds the
     * controller, not bytes.
     */
    constructor(controller: CameraController, blockId: Int) {
        kind = 2
        payload = controller
        this.blockId = blockId
    }

    override fun run() {
        when (kind) {
            0 -> {
                val data = payload as ByteArray
                val sender = BleClient.Holder.INSTANCE.sender
                // The same request object is reused for every send, so reset comes first;
                // resetting after setting type, serialId and data would discard them.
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

            else -> {
                CameraController.a(payload as CameraController, blockId)
            }
        }
    }
}
