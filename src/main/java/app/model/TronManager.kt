/*
 * Keeps one shared TronCreate without a key, plus one TronCreate per private key, behind a lazily
 * created singleton.
 */
package app.model

import java.util.HashMap
import java.util.Locale

class TronManager {
    private var tronCreate: TronCreate? = null
    private val creatorsByKey = HashMap<String, TronCreate>()

    fun getTronCreate(): TronCreate {
        return tronCreate ?: TronCreate().also { tronCreate = it }
    }

    fun getTronCreateByKey(privateKey: String?): TronCreate {
        return if (privateKey != null) {
            val keyLower = privateKey.lowercase(Locale.ROOT)
            // Keys differing only in letter case share one cached instance, which is built from
            // the first spelling seen.
            creatorsByKey.getOrPut(keyLower) { TronCreate(privateKey) }
        } else getTronCreate()
    }

    companion object {
        @get:JvmName("instanceValue")
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { TronManager() }

        @JvmStatic
        fun getInstance(): TronManager = instance
    }
}
