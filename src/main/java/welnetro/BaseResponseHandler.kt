package welnetro

import m0.BleFrames
import java.nio.charset.Charset

/**
 * kind 0 认领电量回复（0xF6），交给 onProgress(电量, 100)；kind 1 认领名称回复（0xF7），按 getCharset 解码后交给 onResult。
 */
open class BaseResponseHandler(private val kind: Int) : ResponseHandler() {
    override fun accepts(type: Int): Boolean = type == if (kind == 0) BleFrames.BATTERY else BleFrames.NAME

    override fun onPacket(packet: ByteArray) {
        if (packet.size < 3) return
        reset()
        if (kind == 0) {
            onProgress(packet[2].toInt() and 0xFF, 100)
        } else {
            val length = minOf(packet[2].toInt() and 0xFF, packet.size - 3)
            onResult(String(packet, 3, length, Charset.forName(getCharset())))
        }
    }

    open fun onProgress(success: Int, fail: Int) {}

    open fun onResult(data: String?) {}

    open fun getCharset(): String = "US-ASCII"
}
