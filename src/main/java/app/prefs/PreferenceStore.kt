package app.prefs

import com.orhanobut.hawk.Hawk

/**
 * The app's key-value store. Its values live in Hawk (built in WalletApplication.onCreate), so a key put here
 * reads back through Hawk and the other way round, across a restart. The other names the files import it under
 * (prefs., storage., app.storage., app.preference., preference(s)., e9.PreferenceStore) stand for this class.
 */
object PreferenceStore {

    /** Removals go through [editor], as in `PreferenceStore.editor.delete(key)`. */
    @JvmStatic
    val editor: PreferenceStore
        get() = this

    @JvmStatic
    fun <T> get(key: String): T = Hawk.get(key)

    @JvmStatic
    fun <T> get(key: String, defaultValue: T): T = Hawk.get(key, defaultValue)

    @JvmStatic
    fun <T> put(key: String, value: T): Boolean = Hawk.put(key, value)

    @JvmStatic
    fun contains(key: String): Boolean = Hawk.contains(key)

    @JvmStatic
    fun delete(key: String): Boolean = Hawk.delete(key)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String? = null): String? = Hawk.get(key, defaultValue)

    @JvmStatic
    fun putString(key: String, value: String?): Boolean = Hawk.put(key, value)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean): Boolean = Hawk.put(key, value)

    @JvmStatic
    fun putInt(key: String, value: Int): Boolean = Hawk.put(key, value)
}
