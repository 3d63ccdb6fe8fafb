/*
 * Holds one stored key entry: key, cipher keys, wallet name, type, an account name that defaults
 * to the wallet name, and a mutable auth string.
 */
package com.soldedex.iso.plugin.eos.presenter.bean

import android.text.TextUtils

data class KeyStoreBean(
    var key: String,
    var cipher_keys: String,
    var walletName: String,
    var type: String,
    var accountName: String = walletName
) {
    var auth = ""

    /**
     * Entries are equal when cipher_keys, key, type, walletName and auth all match by
     * TextUtils.equals, so two entries that differ only in accountName count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is KeyStoreBean) {
            var keyStoreItem = other as KeyStoreBean?
            return TextUtils.equals(keyStoreItem!!.cipher_keys, cipher_keys) &&
                    TextUtils.equals(keyStoreItem.key, key) &&
                    TextUtils.equals(keyStoreItem.type, type) &&
                    TextUtils.equals(keyStoreItem.walletName, walletName) &&
                    TextUtils.equals(keyStoreItem.auth, auth)
        }
        return false
    }

    /**
     * Leaving auth out keeps equal entries hashing alike, since equal entries always share these
     * four fields.
     */
    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + cipher_keys.hashCode()
        result = 31 * result + walletName.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
