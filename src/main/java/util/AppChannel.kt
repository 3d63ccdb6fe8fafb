package util

import android.content.pm.PackageManager
import app.util.AppUtils

/**
 * The app's distribution channel: the "CHANNEL" meta-data of the manifest, "official" where none is set.
 */
fun getAppChannelId(): String = try {
    AppUtils.app.packageManager.getApplicationInfo(AppUtils.app.packageName, PackageManager.GET_META_DATA)
        .metaData?.get("CHANNEL")?.toString() ?: "official"
} catch (e: Exception) {
    "official"
}
