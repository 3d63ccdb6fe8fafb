package app.util

import app.prefs.PreferenceStore
import android.icu.util.ULocale
import java.math.BigDecimal
import java.util.Locale

/**
 * The user's display settings, kept in [PreferenceStore] under the keys the screens also write directly:
 * language ordinal ("com.soldedex.iso.data.lg"), legal currency ("com.soldedex.iso.data.legal"),
 * the colour switch of rises and falls ("ups_and_downs"), whether amounts are hidden ("com.baidu.music.cache")
 * and the CNY rate ("wss.mycloud.user.avatar").
 */
object CurrencySettings {

    enum class Language { CHINESE, ENGLISH }

    private const val KEY_LANGUAGE = "com.soldedex.iso.data.lg"
    private const val KEY_LEGAL = "com.soldedex.iso.data.legal"
    private const val KEY_UPS_AND_DOWNS = "ups_and_downs"
    private const val KEY_HIDE_MONEY = "com.baidu.music.cache"
    private const val KEY_RATE = "wss.mycloud.user.avatar"

    /** Before any pick, the language the app shows: Chinese where the system's script is simplified Chinese (values-zh-rCN), else English. */
    @JvmStatic
    fun getCurrentLanguage(): Language = Language.values().getOrElse(PreferenceStore.get(KEY_LANGUAGE,
        if (ULocale.addLikelySubtags(ULocale.forLocale(Locale.getDefault())).script == "Hans") 0 else 1)) { Language.CHINESE }

    @JvmStatic
    fun setCurrentLanguage(language: Language) {
        PreferenceStore.put(KEY_LANGUAGE, language.ordinal)
    }

    val currentLanguage: Language
        @JvmName("currentLanguage") get() = getCurrentLanguage()

    val language: Language
        get() = getCurrentLanguage()

    /** "CNY" until the user picks another currency. */
    @JvmStatic
    fun getLegalCurrency(): String = PreferenceStore.get(KEY_LEGAL, "CNY")

    val legalCurrency: String
        @JvmName("legalCurrency") get() = getLegalCurrency()

    val currencySymbol: String
        get() = if (getLegalCurrency() == "CNY") "¥" else "$"

    val exchangeRate: BigDecimal
        get() = PreferenceStore.getString(KEY_RATE, "6.7039")?.toBigDecimalOrNull() ?: BigDecimal("6.7039")

    @JvmStatic
    fun isUpsAndDownsEnabled(): Boolean = PreferenceStore.get(KEY_UPS_AND_DOWNS, false)

    @JvmStatic
    fun setIsUpsAndDownsEnabled(enabled: Boolean) {
        PreferenceStore.putBoolean(KEY_UPS_AND_DOWNS, enabled)
    }

    @JvmStatic
    fun isHideMoney(): Boolean = PreferenceStore.get(KEY_HIDE_MONEY, false)

    val isHideMoney: Boolean
        @JvmName("hideMoney") get() = isHideMoney()

    @JvmStatic
    fun setHideMoney(hide: Boolean) {
        PreferenceStore.putBoolean(KEY_HIDE_MONEY, hide)
    }
}
