/*
 * Implements a BLE protocol and a result callback in one singleton. It recognizes a device by a
 * 4-byte tag in its advertising manufacturer data, names the service and characteristic UUIDs,
 * writes frames through BleConnection and hands notified frames to the connection's message
 * header. It also shows a toast for each transaction result, switches and stores the app locale
 * from a language index, and keeps a click counter and timestamp exposed under several property
 * names. isTargetDevice parses the raw scan record itself; a record that throws while parsing is
 * replaced by one built with no manufacturer data.
 */
package app.util

import app.prefs.PreferenceStore
import android.content.Context
import android.os.ParcelUuid
import android.util.Log
import android.util.SparseArray
import ble.box.BleProtocol
import com.clj.fastble.data.BleDevice
import com.google.android.material.R
import com.soldedex.iso.plugin.eos.presenter.error.OnResultCall
import bleconnection.BleConnection
import q0.ScanRecordParser
import java.lang.ref.WeakReference
import java.util.Arrays
import java.util.Locale
import app.dialog3.ToastHelper

object BleDeviceHelper : BleProtocol, OnResultCall {
    /**
     * Shared click counter; count and sequenceCount below read and write this same field.
     */
    @JvmField
    var clickCount = 0

    /**
     * Timestamp of the last counted click, also exposed as last_timestamp.
     */
    @JvmField
    var lastClickTime = 0L

    /** The same five-quick-taps counter under the names the record presenters use. */
    var count: Int
        get() = clickCount
        set(value) { clickCount = value }
    var sequenceCount: Int
        get() = clickCount
        set(value) { clickCount = value }
    var last_timestamp: Long
        get() = lastClickTime
        set(value) { lastClickTime = value }

    // Styleable attribute ids
    @JvmField
    val styleableAttrs = intArrayOf(2130969275, 2130969337, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969443, R.attr.maxLines, 2130969528, 2130969543, 2130969772, 2130970258)

    fun charsEqual(first: CharSequence?, second: CharSequence?): Boolean {
        // Same reference, including both null, counts as equal.
        if (first === second) {
            return true
        }
        if (first != null && second != null) {
            val length = first.length
            if (length == second.length) {
                // Two Strings are compared with String equality; any other pair of CharSequences
                // with the same length is compared character by character.
                if (first is String && second is String) {
                    return first == second
                }
                for (i in 0 until length) {
                    if (first[i] != second[i]) {
                        return false
                    }
                }
                return true
            }
        }
        // Reached when exactly one side is null or the lengths differ.
        return false
    }

    fun readLong(map: Map<*, *>, key: String): Long {
        try {
            // A missing key gives null and falls through to the sentinel below; a value that is
            // not a number is caught in the same way.
            val value = map[key] as String?
            if (value != null) {
                return value.toLong()
            }
        } catch (e: NumberFormatException) {
            // falls back to the unset value below
        }
        // Fixed sentinel returned whenever no number could be read.
        return -9223372036854775807L
    }

    fun applyLanguage(context: Context, languageIndex: Int) {
        val reference = WeakReference(context)
        // A negative index resets to the JVM default locale and stores nothing; any other index
        // picks a locale below.
        if (languageIndex >= 0) {
            val target = reference.get()!!
            val locale = when (languageIndex) {
                1 -> Locale.TRADITIONAL_CHINESE
                2 -> Locale.ENGLISH
                3 -> Locale.KOREA
                4 -> Locale.GERMANY
                5 -> Locale.FRANCE
                6 -> Locale.JAPAN
                7 -> Locale("vi")
                8 -> Locale("es", "ES")
                9 -> Locale("pt", "PT")
                else -> Locale.CHINESE
            }
            val language = locale.language
            val country = locale.country
            // Stored as language$country. Index 8 gives "es$ES", while Locale.ENGLISH has no
            // country and gives "en$".
            val localeValue = language + "\$" + country
            PreferenceStore.put("KEY_LOCALE", localeValue)
            val resources = target.resources
            val configuration = resources.configuration
            val current = configuration.locale
            // The configuration is changed only when the language or the country differs from the
            // current locale, so picking the same locale again is a no-op apart from the stored
            // value.
            if (!charsEqual(current.language, locale.language) || !charsEqual(current.country, locale.country)) {
                val displayMetrics = resources.displayMetrics
                configuration.setLocale(locale)
                target.createConfigurationContext(configuration)
                resources.updateConfiguration(configuration, displayMetrics)
            }
        } else {
            val target = reference.get()!!
            val resources = target.resources
            val configuration = resources.configuration
            val displayMetrics = resources.displayMetrics
            configuration.setLocale(Locale.getDefault())
            target.createConfigurationContext(configuration)
            resources.updateConfiguration(configuration, displayMetrics)
        }
    }

    override fun isTargetDevice(bleDevice: BleDevice): Boolean {
        val scanRecord = bleDevice.scanRecord
        var record: ScanRecordParser? = null
        if (scanRecord != null) {
            val serviceUuids = ArrayList<ParcelUuid>()
            val manufacturerData = SparseArray<ByteArray>()
            val serviceData = HashMap<ParcelUuid, ByteArray>()
            var deviceName: String? = null
            var txPowerLevel = Int.MIN_VALUE
            var advertiseFlags = -1
            var position = 0
            record = try {
                // Each advertising field is: length byte, type byte, data
                while (position < scanRecord.size) {
                    // Masking with 0xff reads the byte as unsigned, so lengths from 128 to 255
                    // stay positive.
                    var fieldLength = scanRecord[position++].toInt() and 0xff
                    // A zero length marks the end of meaningful data, so parsing stops.
                    if (fieldLength == 0) {
                        break
                    }
                    // The length byte counts the type byte too; after this decrement, fieldLength
                    // covers only the data.
                    fieldLength--
                    val fieldType = scanRecord[position++].toInt() and 0xff
                    when (fieldType) {
                        // For each type handled here, position points at the field's first data
                        // byte.
                        1 -> advertiseFlags = scanRecord[position].toInt() and 0xff
                        // Types 8 and 9 both carry the device name, taken from the field's data
                        // bytes.
                        8, 9 -> {
                            val bytes = ByteArray(fieldLength)
                            System.arraycopy(scanRecord, position, bytes, 0, fieldLength)
                            deviceName = String(bytes)
                        }
                        // Kept signed, so TX power can be negative.
                        10 -> txPowerLevel = scanRecord[position].toInt()
                        255 -> {
                            // The company id is little-endian: bytes 0x34, 0x12 give (0x12 shl 8)
                            // + 0x34 = 0x1234. The remaining fieldLength - 2 bytes are its
                            // payload.
                            val manufacturerId = ((scanRecord[position + 1].toInt() and 0xff) shl 8) +
                                    (scanRecord[position].toInt() and 0xff)
                            val dataLength = fieldLength - 2
                            val bytes = ByteArray(dataLength)
                            System.arraycopy(scanRecord, position + 2, bytes, 0, dataLength)
                            manufacturerData.put(manufacturerId, bytes)
                        }
                    }
                    // Skips the data of any field type, handled or not, to reach the next length
                    // byte.
                    position += fieldLength
                }
                // serviceUuids is never filled here, so null is always passed for it, and
                // serviceData is passed empty.
                ScanRecordParser(if (serviceUuids.isEmpty()) null else serviceUuids, manufacturerData, serviceData,
                        advertiseFlags, txPowerLevel, deviceName)
            } catch (e: Exception) {
                Log.e("ScanRecord",
                        StringBuilder("unable to parse scan record: ")
                                .append(Arrays.toString(scanRecord)).toString())
                // Any exception, such as a length running past the end of the array, yields a
                // record with null manufacturer data.
                ScanRecordParser(null, null, null, -1, Int.MIN_VALUE, null)
            }
        }
        // A device with no scan record, or with no manufacturer data, is never a target.
        val manufacturerData = record?.manufacturerSpecificData ?: return false
        // 36613 is the manufacturer id carrying the 4-byte device tag
        if (manufacturerData.indexOfKey(36613) >= 0) {
            val expected = BleConnection.deviceTag
            val data = manufacturerData.get(36613)
            var matches = false
            // Only a payload of exactly 4 bytes can match, and all 4 must equal the first 4 bytes
            // of BleConnection.deviceTag.
            if (data != null && 4 == data.size) {
                matches = true
                for (i in 0 until 4) {
                    if (expected[i] != data[i]) {
                        matches = false
                        break
                    }
                }
            }
            if (matches) {
                return true
            }
        }
        return false
    }

    override fun onCall(transactionId: String) {
        // A successful transaction shows a success toast; the transaction id is not used.
        ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.dialog_txt_sueed,
                ToastHelper.ToastType.SUCCESS, 0)
    }

    override fun onErrorCall(code: Int, message: String?) {
        // On failure, an info-style toast with the failure text is shown; code and message are not
        // used.
        ToastHelper.getInstance().show(com.soldedex.iso.dbcore.R.string.dialog_txt_err_fail,
                ToastHelper.ToastType.INFO, 0)
    }

    override fun getServiceUuid(): String = "D973F2E1-B19D-11E5-9E9F-0800200C9A66"

    /**
     * Rounds up to whole groups of 8: 17 gives 3, 16 gives 2 and 0 gives 0.
     */
    fun chunkCount(value: Float): Int = Math.ceil((value / 8.0f).toDouble()).toInt()

    fun writeData(data: ByteArray) {
        BleConnection.getInstance().write(data)
    }

    fun getWriteUuid(): String = "D973F2E0-B19D-11E5-9E9F-0800200C9A66"

    /** The one characteristic this protocol names: written to and notified on. */
    override fun getCharacteristicUuid(): String = getWriteUuid()

    /** Notified frames go to the connection's message header, which reassembles them. */
    override fun onData(data: ByteArray) = BleConnection.messageHeader().onReceive(data)

    override fun getVersion(): Int = 8
}
