package blerequest

import bleconnection.BleConnection
import com.clj.fastble.data.BleDevice

/**
 * 写一个数据块的任务：type 为命令（1 写块，11 写块到存储卡），serialId 为块序号，data 为块数据；
 * start 以当前请求的写出方式和出错回调发出。
 */
class RequestTask {
    @JvmField
    var type = 0

    @JvmField
    var serialId = 0

    @JvmField
    var data: ByteArray? = null

    @JvmField
    var device: BleDevice? = null

    @JvmField
    var characteristic: String? = null

    fun start() {
        val holder = BleConnection.requestHolder()
        val request = BleRequest()
        request.command = type
        request.serialId = serialId
        request.payload = data
        request.actionHandler = holder.actionHandler
        request.errorHandler = holder.errorHandler
        holder.request = request
        request.send()
    }
}
