/*
 * Holds one stored key entry and adds auth and a select flag, both set after construction.
 * Equality and hashing use cipher_keys, key, type, name and auth, so two beans that differ only in
 * accountName or select are equal.
 */
package com.soldedex.iso.plugin.eth.presenter.bean

import android.text.TextUtils

data class KeyStoreBean(
        var key: String,
        var cipher_keys: String,
        var name: String,
        var type: String,
        var accountName: String = name
) {
    var auth = ""

    //是否选中
    var select = true

    override fun equals(other: Any?): Boolean {
        if (other is KeyStoreBean) {
            return TextUtils.equals(other.cipher_keys, cipher_keys)
                    && TextUtils.equals(other.key, key)
                    && TextUtils.equals(other.type, type)
                    && TextUtils.equals(other.name, name)
                    && TextUtils.equals(other.auth, auth)
        }
        return false
    }

    /**
     * Mixes the same five fields that equals compares, so beans that are equal also hash alike.
     */
    override fun hashCode(): Int {
        var result = cipher_keys.hashCode()
        result = 31 * result + key.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + auth.hashCode()
        return result
    }

}
