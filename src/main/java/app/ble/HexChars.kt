/*
 * Decides whether a scanned BLE device is a target, and bundles the helpers and protocol values
 * used around it. isTargetDevice walks the raw advertisement bytes into a ScanRecordParser and
 * accepts the device only when its manufacturer data under id 305 equals
 * BleFrames.Advertisement.MANUFACTURER_DATA. onData hands incoming bytes to the shared BleFrames
 * reader, and the service and characteristic UUID getters name the GATT endpoints. The remaining
 * members are stateless utilities for hex digits, permission checks and opening the app's system
 * settings page.
 */
package app.ble

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.ParcelUuid
import android.provider.Settings
import android.util.Log
import android.util.SparseArray
import androidx.core.content.ContextCompat
import ble.box.BleProtocol
import com.clj.fastble.data.BleDevice
import com.google.gson.internal.ObjectConstructor
import m0.BleFrames
import q0.ScanRecordParser
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashSet

object HexChars : BleDeviceFilter, ObjectConstructor<Any>, BleProtocol {

    @JvmField
    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')

    /**
     * Accepts upper and lower case, so 'C' and 'c' both give 12 while HEX_DIGITS yields only lower
     * case; any other character throws IllegalArgumentException.
     */
    @JvmStatic
    fun hexDigitValue(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }

    /**
     * Opens the system details page for this app, doing nothing when no activity can handle the
     * intent.
     */
    @JvmStatic
    fun openAppSettings(mContext: Context) {
        val appContext: Context = mContext.applicationContext
        val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.parse("package:" + appContext.packageName))
        // Checking for a resolving activity first avoids ActivityNotFoundException on devices
        // without this settings screen.
        if (mContext.applicationContext.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an activity.
            appContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    @JvmField
    val themeAttrIds = intArrayOf(
        2130969787,
        2130969788,
        2130969789,
        2130969790,
        2130969791,
        2130969792,
        2130969793,
        2130969794,
        2130969795,
        2130969796,
        2130969797,
        2130969798,
        2130969799,
        2130969800,
        2130969801,
        2130969802,
        2130969803,
        2130969804,
        2130969805,
        2130969806
    )

    /**
     * Parses advertisement data with the standard AD type codes: 1 flags, 2 to 7 service UUIDs of
     * 16, 32 and 128 bits, 8 and 9 local name, 10 TX power, 22 service data, 255 manufacturer
     * data.
     */
    override fun isTargetDevice(bleDevice: BleDevice): Boolean {
        val scanRecord: ByteArray? = bleDevice.scanRecord
        var record: ScanRecordParser? = null
        if (scanRecord != null) {
            val serviceUuids = ArrayList<ParcelUuid>()
            val manufacturerData = SparseArray<ByteArray>()
            val serviceData = HashMap<ParcelUuid, ByteArray>()
            var localName: String? = null
            var txPowerLevel = Int.MIN_VALUE
            var advertiseFlag = -1
            var currentPos = 0
            record = try {
                // Each AD structure is a length byte, a type byte and (length - 1) data bytes
                while (currentPos < scanRecord.size) {
                    // Masking with 0xff reads the length as 0 to 255 instead of a negative signed
                    // byte.
                    val length = scanRecord[currentPos].toInt() and 0xff
                    // A zero length marks the padding at the end of the record, so parsing stops
                    // there.
                    if (length == 0) {
                        break
                    }
                    // The length counts the type byte, so the payload is one byte shorter.
                    val dataLength = length - 1
                    val fieldType = scanRecord[currentPos + 1].toInt() and 0xff
                    val dataPos = currentPos + 2
                    when (fieldType) {
                        1 -> advertiseFlag = scanRecord[dataPos].toInt() and 0xff
                        2, 3 -> ScanRecordParser.parseServiceUuid(scanRecord, dataPos, dataLength, 2, serviceUuids)
                        4, 5 -> ScanRecordParser.parseServiceUuid(scanRecord, dataPos, dataLength, 4, serviceUuids)
                        6, 7 -> ScanRecordParser.parseServiceUuid(scanRecord, dataPos, dataLength, 16, serviceUuids)
                        8, 9 -> localName = String(ScanRecordParser.extractBytes(scanRecord, dataPos, dataLength))
                        // Not masked, so the signed byte keeps negative power levels.
                        10 -> txPowerLevel = scanRecord[dataPos].toInt()
                        22 -> serviceData[ScanRecordParser.parseUuidFrom(ScanRecordParser.extractBytes(scanRecord, dataPos, 2))] =
                            ScanRecordParser.extractBytes(scanRecord, dataPos + 2, dataLength - 2)
                        // The company id is little endian: bytes 0x31, 0x01 give (0x01 shl 8) +
                        // 0x31 = 305.
                        255 -> manufacturerData.put(
                            ((scanRecord[dataPos + 1].toInt() and 0xff) shl 8) + (scanRecord[dataPos].toInt() and 0xff),
                            ScanRecordParser.extractBytes(scanRecord, dataPos + 2, dataLength - 2)
                        )
                    }
                    // Jumps past this structure; a structure of length 3 at position 0 has its
                    // type at 1, data at 2 and 3, and the next one at 4.
                    currentPos = dataPos + dataLength
                }
                ScanRecordParser(
                    if (serviceUuids.isEmpty()) null else serviceUuids,
                    manufacturerData,
                    serviceData,
                    advertiseFlag,
                    txPowerLevel,
                    localName
                )
            } catch (e: Exception) {
                // A truncated or malformed record throws while indexing, and the empty result then
                // makes the device a non-target.
                Log.e("ScanRecord", "unable to parse scan record: " + Arrays.toString(scanRecord))
                ScanRecordParser(null, null, null, -1, Int.MIN_VALUE, null)
            }
        }

        // A target device carries exactly the expected 12 bytes under manufacturer id 305
        var isTarget = false
        val manufacturerSpecificData = record?.manufacturerSpecificData
        if (manufacturerSpecificData != null && manufacturerSpecificData.indexOfKey(305) >= 0) {
            val expected = BleFrames.Advertisement.MANUFACTURER_DATA
            val data = manufacturerSpecificData.get(305)
            var matches = false
            // Any length other than 12 is rejected before the byte-by-byte comparison.
            if (data != null && data.size == 12) {
                matches = true
                for (i in 0 until 12) {
                    if (expected[i] != data[i]) {
                        matches = false
                        break
                    }
                }
            }
            if (matches) {
                isTarget = true
            }
        }
        return isTarget
    }

    /**
     * Forwards every received chunk unchanged to the single shared frame receiver.
     */
    override fun onData(data: ByteArray) {
        BleFrames.Reader.INSTANCE.receiver.onReceive(data)
    }

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        // Checks against the application context so any passed context gives the same answer.
        return ContextCompat.checkSelfPermission(context.applicationContext, permission) == PackageManager.PERMISSION_GRANTED
    }

    override fun getCharacteristicUuid(): String {
        return "0000ffb2-0000-1000-8000-00805f9b34fb"
    }

    /**
     * Returns a fresh, insertion-ordered empty set on each call.
     */
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }

    override fun getServiceUuid(): String {
        return "0000ffb0-0000-1000-8000-00805f9b34fb"
    }

    override fun getVersion(): Int {
        return 4
    }
}
