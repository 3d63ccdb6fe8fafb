/*
 * Handles read errors according to StateMapper.ordinal of TorraVel's state. Ordinal 0 restarts
 * reading, and 1 falls back to reading data from block 106. Any other state reports "not init" and
 * resets.
 */
package torravel

import mapping.StateMapper
import welnetro.ReadResponseHandler

class ConnectCallback : ReadResponseHandler() {
    override fun onError(code: Int, serialId: Int, description: String) {
        when (StateMapper.ordinal(TorraVel.state)) {
            0 -> {
                TorraVel.startRead()
            }
            1 -> {
                // 状态块读取失败时从数据块起始位置读取
                TorraVel.endId = -1
                TorraVel.transferCallback?.onComplete(true, null)
                TorraVel.state = 3
                TorraVel.requestBlock(106)
            }
            else -> {
                TorraVel.transferCallback?.error("not init")
                TorraVel.reset()
            }
        }
    }
}
