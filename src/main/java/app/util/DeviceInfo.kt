package app.util

/**
 * The app's version and this device's id, as the backend requests and logs carry them.
 */
object DeviceInfo {

    @JvmStatic
    fun getVersionName(): String = try {
        AppUtils.app.packageManager.getPackageInfo(AppUtils.app.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun versionName(): String = getVersionName()

    @JvmStatic
    fun getAppVersion(): String = getVersionName()

    /** The version name up to its first dot: "2.6.1" gives "2". */
    @JvmStatic
    fun getMajorVersion(): String = getVersionName().substringBefore('.')

    @JvmStatic
    fun getDeviceId(): String = DeviceIdUtil.getDeviceUuid(AppUtils.app)
}
