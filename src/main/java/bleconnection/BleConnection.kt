package bleconnection

import blerequest.BleRequest
import blerequest.RequestTask
import com.clj.fastble.data.BleDevice
import torravel.TorraVel
import welnetro.ResponseHandler

/**
 * 记忆盒子（协议 8）的连接：收帧的消息头、当前请求和写数据块的任务。帧格式见 m0.BleFrames。
 */
object BleConnection {
    /** 广播厂商数据（厂商号 36613）里的 4 字节设备标记；真机的标记不在这里，全 0 时认不出真机 */
    @JvmField
    val deviceTag = ByteArray(4)

    private val header = Header()
    private val holder = RequestHolder()
    private val manager = RequestManager()

    @JvmStatic
    fun messageHeader() = header

    @JvmStatic
    fun requestHolder() = holder

    @JvmStatic
    fun getRequestManager() = manager

    @JvmStatic
    fun getInstance() = this

    /** 帧排入 TorraVel 的发送队列，逐帧写给盒子 */
    fun write(frame: ByteArray) {
        TorraVel.preWriteDatas.add(frame)
        TorraVel.continueWrite()
    }

    /** 把盒子发来的帧交给第一个认领它的处理器 */
    class Header {
        private val handlers = ArrayList<ResponseHandler>()

        fun addHandler(handler: ResponseHandler) {
            handlers.add(handler)
        }

        fun onReceive(packet: ByteArray) {
            if (packet.size < 2) return
            val type = packet[1].toInt() and 0xFF
            handlers.firstOrNull { it.accepts(type) }?.onPacket(packet)
        }
    }

    /** 新请求沿用的帧写出方式和出错回调，以及正在等回复的请求 */
    class RequestHolder {
        @JvmField
        var actionHandler: ((ByteArray) -> Unit)? = null

        @JvmField
        var errorHandler: BleRequest.ErrorHandler? = null

        @JvmField
        var request: BleRequest? = null
    }

    class RequestManager {
        val device: BleDevice? get() = TorraVel.bleDevice

        @JvmField
        var characteristic: String? = null

        @JvmField
        var currentTask: RequestTask? = null
    }
}
