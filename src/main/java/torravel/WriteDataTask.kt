/*
 * Runnable that hands one block to the BleConnection request manager. It builds a RequestTask from
 * the stored serialId and data plus the manager's device and characteristic, and sets it as
 * currentTask before starting it.
 */
package torravel

import bleconnection.BleConnection
import blerequest.RequestTask

// 以类型 11 的请求写入数据块
class WriteDataTask(serialId: Int, data: ByteArray) : Runnable {

    @JvmField
    val serialId: Int = serialId
    @JvmField
    val data: ByteArray = data
    override fun run() {
        val manager = BleConnection.getRequestManager()
        val task = RequestTask()
        task.type = 11
        task.serialId = serialId
        task.data = data
        task.device = manager.device
        task.characteristic = manager.characteristic
        manager.currentTask = task
        task.start()
    }
}
