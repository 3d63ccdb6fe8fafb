/*
 * Stores and reads a device identifier and fingerprint data in PreferenceStore under fixed keys,
 * with set, get, has and clear calls for each.
 */
package com.soldedex.iso.dbcore

import app.prefs.PreferenceStore
import app.util.AppUtils
import app.util.DeviceIdUtil

object DataHelper {

    private const val CUR_ANDROID_ID_DATA = "com.soldedex.iso.data.did"
    private const val KEY_FINGER_DATA = "com.soldedex.iso.data.fgd"


    fun clearAndroidID() {
        PreferenceStore.editor.delete(CUR_ANDROID_ID_DATA)
    }

    fun clearFingerData() {
        PreferenceStore.editor.delete(KEY_FINGER_DATA)
    }

    fun getAndroidID(): String {
        // The device's own ID is computed on every call as the default, but it is not saved, so
        // haveAndroidID stays false until setAndroidID runs.
        return PreferenceStore.get(CUR_ANDROID_ID_DATA, DeviceIdUtil.getAndroidID(AppUtils.getApplication()))
    }

    /** The same value as a property (WalletApplication reads and writes it so). */
    var androidID: String
        @JvmName("androidID") get() = getAndroidID()
        @JvmName("androidID") set(data) { setAndroidID(data) }

    fun getFingerData(): String {
        return PreferenceStore.get(KEY_FINGER_DATA)
    }

    fun haveAndroidID(): Boolean {
        // Checks only that the key exists, not its value.
        return PreferenceStore.contains(CUR_ANDROID_ID_DATA)
    }

    fun haveFingerData(): Boolean {
        return PreferenceStore.contains(KEY_FINGER_DATA)
    }

    fun setAndroidID(data: String) {
        PreferenceStore.put(CUR_ANDROID_ID_DATA, data)
    }

    fun setFingerData(data: String) {
        PreferenceStore.put(KEY_FINGER_DATA, data)
    }
}
