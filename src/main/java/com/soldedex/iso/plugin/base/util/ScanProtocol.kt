/*
 * Holds the fields of a scan-protocol payload. The protocol and action default to the companion
 * constants, and precision and decimal default to 4 and 18.
 */
package com.soldedex.iso.plugin.base.util

data class ScanProtocol(
    val protocol: String = SCAN_PROTOCOL,
    val action: String = ACTION_TRANSFER,
    val address: String,
    val contract: String?,
    val symbol: String?,
    val precision: Int = 4,
    val blockchain: String,
    val amount: String?,
    val memo: String?,
    val chainid: String?,
    val decimal: Int = 18
) {
    companion object {
        const val SCAN_PROTOCOL = "ScanProtocol"
        const val ACTION_TRANSFER = "transfer"
    }
}
