/*
 * Packed transaction string paired with its list of signature strings.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPaySignResult(
    val packed_trx: String,
    val signatures: MutableList<String>
)
