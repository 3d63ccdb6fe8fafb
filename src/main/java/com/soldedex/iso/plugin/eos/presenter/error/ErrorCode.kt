/*
 * Maps a chain error code, chain type and assertion text to a display message, returned with the
 * code as a pair. A lazily built singleton fills two tables when it is created. The local table
 * holds messages for three EOS resource codes, read from app string resources. The server table
 * comes from a JSON dictionary list stored in preferences, and each entry holds a Chinese and an
 * English text. Lookups try the server table first, then the local table, then the caller's
 * default.
 */
package com.soldedex.iso.plugin.eos.presenter.error

import app.util.AppUtils
import app.util.GsonUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.netcore.bean.ChainErrorDict
import app.prefs.PreferenceStore
import java.util.Locale
import kotlin.LazyThreadSafetyMode

class ErrorCode private constructor() {

    /**
     * Keys join the code digits and the chain type with no separator, so only an exact
     * concatenation matches.
     */
    private val localError = HashMap<String, String>()//key:code+chainType
    /**
     * Each value pair is (Chinese text, English text), and getServerError picks one of the two on
     * every lookup.
     */
    private val serverError = HashMap<String, Pair<String, String>>()//key:code+chainType+asserts

    companion object {
        // Synchronized lazy creation builds the tables and reads the resource strings on first
        // access, in the app language of that moment.
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ErrorCode() }
        const val ERROR_DEFAULT_CODE = -1
        const val ERROR_RAM_ENOUGH_CODE = 3080001
        const val ERROR_NET_ENOUGH_CODE = 3080002
        const val ERROR_CPU_ENOUGH_CODE = 3080004
        const val ERROR_MSG_VERTIFY_CODE = 3050003
        const val PERMISSION_MESSAGE = "permission error"
        const val DEFAULT_MESSAGE = "net error"
    }

    init {
        putLocalError(ERROR_NET_ENOUGH_CODE, Token.EOS.symbol, AppUtils.getApplication().getString(R.string.wallet_net_enough_alert))
        putLocalError(ERROR_CPU_ENOUGH_CODE, Token.EOS.symbol, AppUtils.getApplication().getString(R.string.wallet_cpu_enough_alert))
        putLocalError(ERROR_RAM_ENOUGH_CODE, Token.EOS.symbol, AppUtils.getApplication().getString(R.string.wallet_ram_enough_alert))
        // Loading runs only here, so dictionary entries saved to preferences after first access
        // are not seen by this instance.
        loadErrorInfo()
    }

    private fun getServerError(code: Int, chainType: String, asserts: String): String? {
        val pair = serverError[code.toString() + chainType + asserts] ?: return null
        // Only the language part of the locale is compared, so any Chinese locale gets the first
        // text and every other language gets the second.
        return if (AppUtils.getApplication().resources.configuration.locale.language == Locale.SIMPLIFIED_CHINESE.language) {
            pair.first
        } else {
            pair.second
        }
    }

    private fun loadErrorInfo() {
        val stringData = PreferenceStore.get("chain_error_dictlist_key", "") as String
        // An empty stored value leaves the server table empty, so every lookup falls through to
        // the local table.
        if (stringData.isEmpty()) {
            return
        }
        val chainErrorDictList = GsonUtils.parseList(stringData, ChainErrorDict::class.java)
        chainErrorDictList.forEach {
            // If two entries share a key, the later entry in the list wins.
            serverError[it.code.toString() + it.chainType + it.asserts] =
                Pair(it.formatError, it.formatErrorEn)
        }
    }

    fun getMessageByCode(
        code: Int?,
        chainType: String = Token.EOS.symbol,
        asserts: String = "",
        defaultMessage: String = DEFAULT_MESSAGE
    ): Pair<Int, String> {
        if (null == code) {
            return Pair(ERROR_DEFAULT_CODE, defaultMessage)
        }
        val msg =
            if (asserts.startsWith("assertion failure with message: ")) asserts.replace("assertion failure with message: ",
                "") else asserts
        val serverError = getServerError(code, chainType, msg)
        // The local lookup ignores asserts, so one code and chain always give the same local
        // message whatever the assertion text.
        val localError = if (null != serverError) serverError else getLocalError(
            code,
            chainType,
            defaultMessage
        )
        return Pair(code, localError)
    }

    private fun getLocalError(code: Int, chainType: String, dMessage: String): String {
        return localError[code.toString() + chainType] ?: dMessage
    }

    private fun putLocalError(code: Int, chainType: String, message: String) {
        localError[code.toString() + chainType] = message
    }

    /**
     *只要有RAM,NET,CPU的任一的资源不足
     * 返回：true:不足，false 足
     */
    fun isResNotEnough(code: Int): Boolean {
        // These are the same three values as ERROR_RAM_ENOUGH_CODE, ERROR_NET_ENOUGH_CODE and
        // ERROR_CPU_ENOUGH_CODE.
        return code == 3080004 || code == 3080002 || code == 3080001
    }
}
