package printer

import android.util.Log
import java.util.Arrays

/**
 * 把没有处理器认领的盒子帧写进日志。
 */
class PrintHandler {
    fun onPacket(packet: ByteArray) {
        Log.d("TorraVelHandlerPro", "unhandled frame: " + Arrays.toString(packet))
    }

    companion object {
        @JvmField
        val INSTANCE = PrintHandler()
    }
}
