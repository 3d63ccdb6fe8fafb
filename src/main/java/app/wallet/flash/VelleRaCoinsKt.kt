/*
 * Saves and loads a coin list as JSON under the preference key "flash_exchange_coin"; loadCoins
 * returns an empty list when the value is missing, is empty, or fails to parse, and prints the
 * parse error.
 */
package app.wallet.flash

import app.util.AppUtils
import com.soldedex.iso.netcore.model.VelleRaCoin
import com.google.gson.reflect.TypeToken
import app.prefs.PreferenceStore

fun loadCoins(): List<VelleRaCoin> {
    val s = PreferenceStore.getString("flash_exchange_coin", "")
    return if (s.isNullOrEmpty()) {
        emptyList()
    } else {
        try {
            val type = object : TypeToken<List<VelleRaCoin>>() {}.type
            AppUtils.gson.fromJson(s, type) as List<VelleRaCoin>
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }
}

fun saveCoins(data: List<VelleRaCoin>) {
    val jsonString = AppUtils.toJsonString(data)
    PreferenceStore.putString("flash_exchange_coin", jsonString)
}
