/*
 * Keeps proxy-payment settings in PreferenceStore as top-level functions: an account, a permission
 * string, and open, new-CPU and guide flags. The string setters are extensions on the value, for
 * example account.setProxyPayAccount().
 */
package com.soldedex.iso.dbcore

import app.prefs.PreferenceStore

private const val PROXY_PAY_ACCOUNT = "proxy_pay_account"
private const val PROXY_PAY_OPEN = "proxy_pay_open"
private const val PROXY_PAY_PERMISSION="proxy_pay_permission"
private const val PROXY_NEW_CPU = "proxy_new_cpu"
private const val PROXY_GUIDE = "proxy_guide"

fun String.setProxyPayAccount() {
    PreferenceStore.put(PROXY_PAY_ACCOUNT, this)
}

fun getProxyPayAccount(): String {
    // The empty default plus the elvis operator keep the result non-null.
    return PreferenceStore.get(PROXY_PAY_ACCOUNT, "") ?: ""
}

fun setProxyOpen(isOpen: Boolean) {
    PreferenceStore.put(PROXY_PAY_OPEN, isOpen)
}

fun isProxyOpen(): Boolean? {
    // Defaults to false when nothing is stored.
    return PreferenceStore.get(PROXY_PAY_OPEN, false)
}

fun String.setProxyPayPermission() {
    PreferenceStore.put(PROXY_PAY_PERMISSION, this)
}

fun getProxyPayPermission(): String {
    return PreferenceStore.get(PROXY_PAY_PERMISSION, "") ?: ""
}

/**
 * Pairs with isGetProxyNewCpu below.
 */
fun setGetProxyNewCpu(isOpen: Boolean) {
    PreferenceStore.put(PROXY_NEW_CPU, isOpen)
}
fun setProxyGuide(isOpen: Boolean) {
    PreferenceStore.put(PROXY_GUIDE, isOpen)
}


fun isGetProxyNewCpu(): Boolean? {
    // Unlike the other flags, this one defaults to true when unset.
    return PreferenceStore.get(PROXY_NEW_CPU, true)
}
fun isProxyGuide(): Boolean? {
    return PreferenceStore.get(PROXY_GUIDE, false)
}
