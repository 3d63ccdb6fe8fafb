package m0

import blesession.BleSession

/**
 * 记忆盒子的 BLE 帧。每帧至多 20 字节（ATT 默认负载），字节 0 为序号，字节 1 为帧类型。
 * 盒子的回复：0xE4 数据分片（字节 2 为本片长度，其后至多 17 字节数据）；0xF4 读块结果、0xF5 写块结果
 * （字节 2、3 为块序号，小端；字节 4 为结果：1 成功，0 失败，2 无此块）；0xF6 电量（字节 2 为百分比）；
 * 0xF7 名称（字节 2 为长度，其后为 UTF-8 名称）。
 * 手机的请求：数据按 17 字节一片以 0xE3 帧先发，最后一帧 0xF0 为请求头（字节 2 为命令，字节 3、4 为块序号）。
 * 命令：1 写块，2 读块，4 读电量，5 改名称，11 写块（存储卡）。
 */
object BleFrames {
    const val CHUNK_SIZE = 17
    const val CHUNK = 0xE4
    const val READ_RESULT = 0xF4
    const val SAVE_RESULT = 0xF5
    const val BATTERY = 0xF6
    const val NAME = 0xF7
    const val REQUEST_CHUNK = 0xE3
    const val REQUEST = 0xF0
    const val COMMAND_READ = 2

    /** 一条请求的全部帧 */
    @JvmStatic
    fun encode(sequence: Int, command: Int, serialId: Int, data: ByteArray?): List<ByteArray> {
        val frames = ArrayList<ByteArray>()
        val payload = data ?: ByteArray(0)
        var offset = 0
        while (offset < payload.size) {
            val n = minOf(CHUNK_SIZE, payload.size - offset)
            frames.add(byteArrayOf(sequence.toByte(), REQUEST_CHUNK.toByte(), n.toByte()) + payload.copyOfRange(offset, offset + n))
            offset += n
        }
        frames.add(byteArrayOf(sequence.toByte(), REQUEST.toByte(), command.toByte(), serialId.toByte(), (serialId shr 8).toByte()))
        return frames
    }

    /** 结果帧里的块序号（字节 2、3，小端） */
    @JvmStatic
    fun serialId(frame: ByteArray): Int = (frame[2].toInt() and 0xFF) or ((frame[3].toInt() and 0xFF) shl 8)

    object Advertisement {
        /** 盒子广播的厂商数据（厂商号 305）；真机的 12 字节不在这里，全 0 时认不出真机 */
        @JvmField
        val MANUFACTURER_DATA = ByteArray(12)
    }

    class Reader {
        @JvmField
        val receiver = Receiver()

        companion object {
            @JvmField
            val INSTANCE = Reader()
        }
    }

    /** 盒子通知来的帧交给会话的消息头 */
    class Receiver {
        fun onReceive(data: ByteArray) = BleSession.Holder.instance.header.onPacket(data)
    }
}
