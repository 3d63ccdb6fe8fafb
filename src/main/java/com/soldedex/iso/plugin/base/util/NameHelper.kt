/*
 * Holds one custom wallet name in memory, shared across the process and not persisted.
 */
package com.soldedex.iso.plugin.base.util

/**
 * 一些通用name存储
 */

object NameHelper {

    private var customWalletName: String? = null

    fun getCustomWalletName(): String? = customWalletName

    fun setCustomWalletName(name: String?) {
        customWalletName = name
    }

}
