/*
 * Holds a type string alongside a list of bytes; data-class equality compares both fields.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayDappBuf(val type: String, val data: List<Byte>)
