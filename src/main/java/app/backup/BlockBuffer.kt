package app.backup

import android.util.SparseArray

/**
 * 一个数据块的分片缓存：按分片序号保存收到的分片，totalLength 为各分片声明长度之和，未收到分片时为 -1。
 */
class BlockBuffer {
    @JvmField
    var totalLength = -1

    @JvmField
    val blocks = SparseArray<ByteArray>()

    fun clear() {
        totalLength = -1
        blocks.clear()
    }
}
