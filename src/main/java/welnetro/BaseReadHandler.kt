package welnetro

import android.util.Log
import java.util.Arrays

/**
 * 认领其余所有帧，只写日志；注册在最后。
 */
open class BaseReadHandler : ResponseHandler() {
    override fun accepts(type: Int): Boolean = true

    override fun onPacket(packet: ByteArray) {
        Log.d("TorraVelHandlerPro2.0", "unhandled frame: " + Arrays.toString(packet))
    }
}
