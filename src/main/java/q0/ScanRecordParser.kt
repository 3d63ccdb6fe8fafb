package q0

import android.os.ParcelUuid
import android.util.SparseArray
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * BLE 广播包解析的结果（服务 UUID、厂商数据、服务数据、标志、发射功率、名称）及解析用的工具。
 */
class ScanRecordParser(
    @JvmField val serviceUuids: List<ParcelUuid>?,
    @JvmField val manufacturerSpecificData: SparseArray<ByteArray>?,
    @JvmField val serviceData: Map<ParcelUuid, ByteArray>?,
    @JvmField val advertiseFlags: Int,
    @JvmField val txPowerLevel: Int,
    @JvmField val deviceName: String?
) {
    companion object {
        /** 蓝牙基础 UUID：0000xxxx-0000-1000-8000-00805F9B34FB */
        private val BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805F9B34FB")

        /** 读出 dataLength 字节里的每个 uuidLength 字节 UUID，返回下一个位置 */
        @JvmStatic
        fun parseServiceUuid(scanRecord: ByteArray, position: Int, dataLength: Int, uuidLength: Int, serviceUuids: MutableList<ParcelUuid>): Int {
            var pos = position
            var left = dataLength
            while (left > 0) {
                serviceUuids.add(parseUuidFrom(extractBytes(scanRecord, pos, uuidLength)))
                left -= uuidLength
                pos += uuidLength
            }
            return pos
        }

        @JvmStatic
        fun extractBytes(scanRecord: ByteArray, start: Int, length: Int): ByteArray = scanRecord.copyOfRange(start, start + length)

        /** 2、4 字节为基础 UUID 的简写（小端），16 字节为完整 UUID（小端） */
        @JvmStatic
        fun parseUuidFrom(uuidBytes: ByteArray): ParcelUuid {
            val length = uuidBytes.size
            require(length == 2 || length == 4 || length == 16) { "uuidBytes length invalid - $length" }
            if (length == 16) {
                val buf = ByteBuffer.wrap(uuidBytes).order(ByteOrder.LITTLE_ENDIAN)
                val lsb = buf.getLong(0)
                val msb = buf.getLong(8)
                return ParcelUuid(UUID(msb, lsb))
            }
            var shortUuid = (uuidBytes[0].toLong() and 0xFF) or ((uuidBytes[1].toLong() and 0xFF) shl 8)
            if (length == 4) {
                shortUuid = shortUuid or ((uuidBytes[2].toLong() and 0xFF) shl 16) or ((uuidBytes[3].toLong() and 0xFF) shl 24)
            }
            val msb = BASE_UUID.mostSignificantBits + (shortUuid shl 32)
            return ParcelUuid(UUID(msb, BASE_UUID.leastSignificantBits))
        }
    }
}
