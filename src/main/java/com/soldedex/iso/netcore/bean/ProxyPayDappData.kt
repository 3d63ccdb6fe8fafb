/*
 * Pairs a transaction that may be null with a buffer that is always required.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayDappData(val transaction: ProxyPayTransaction?, val buf: ProxyPayDappBuf)
