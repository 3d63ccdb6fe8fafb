package blemessage

import app.backup.BlockBuffer
import blerouter.MessageRouter
import m0.BleFrames
import torravel1.BaseHandler
import torravel1.BatteryHandler
import torravel1.ReadHandler
import torravel1.SaveHandler

/**
 * 解析盒子发来的帧（格式见 BleFrames）：拼好读到的块，把结果交给对应的处理器；没有处理器的帧交给路由的 handler。
 */
class MessageHeader {
    private val handlers = ArrayList<BaseHandler>()
    private val buffer = BlockBuffer()

    @JvmField
    val router = MessageRouter()

    fun addRouteHandler(handler: BaseHandler) {
        handlers.add(handler)
    }

    fun onPacket(packet: ByteArray) {
        if (packet.size < 2) return
        when (packet[1].toInt() and 0xFF) {
            BleFrames.CHUNK -> if (packet.size >= 3) {
                val length = packet[2].toInt() and 0xFF
                if (buffer.totalLength < 0) buffer.totalLength = 0
                buffer.totalLength += length
                buffer.blocks.put(buffer.blocks.size(), packet.copyOfRange(3, minOf(3 + length, packet.size)))
            }
            BleFrames.READ_RESULT -> if (packet.size >= 5) {
                val serialId = BleFrames.serialId(packet)
                router.answered(serialId)
                val data = ByteArray(maxOf(buffer.totalLength, 0))
                var offset = 0
                for (i in 0 until buffer.blocks.size()) {
                    val part = buffer.blocks.valueAt(i)
                    val n = minOf(part.size, data.size - offset)
                    System.arraycopy(part, 0, data, offset, n)
                    offset += n
                }
                buffer.clear()
                val handler = handlers.filterIsInstance<ReadHandler>().firstOrNull()
                if (handler == null) router.handler.onPacket(packet) else handler.onRead(serialId, data, packet[4].toInt() == 1)
            }
            BleFrames.SAVE_RESULT -> if (packet.size >= 5) {
                val serialId = BleFrames.serialId(packet)
                router.answered(serialId)
                val handler = handlers.filterIsInstance<SaveHandler>().firstOrNull()
                if (handler == null) router.handler.onPacket(packet) else handler.onSaved(serialId, packet[4].toInt() == 1)
            }
            BleFrames.BATTERY -> if (packet.size >= 3) {
                val handler = handlers.filterIsInstance<BatteryHandler>().firstOrNull()
                if (handler == null) router.handler.onPacket(packet) else handler.onBattery(packet[2].toInt() and 0xFF, 100)
            }
            BleFrames.NAME -> if (packet.size >= 3) {
                val length = minOf(packet[2].toInt() and 0xFF, packet.size - 3)
                val handler = handlers.firstOrNull { it !is ReadHandler && it !is SaveHandler && it !is BatteryHandler }
                if (handler == null) router.handler.onPacket(packet) else handler.onName(String(packet, 3, length, Charsets.UTF_8))
            }
            else -> router.handler.onPacket(packet)
        }
    }
}
