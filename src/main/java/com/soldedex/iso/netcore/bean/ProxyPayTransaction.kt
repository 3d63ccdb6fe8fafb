/*
 * Transaction with an expiration, reference block fields and a mutable action list.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayTransaction(
    val expiration: String,
    val ref_block_num: Long,
    val ref_block_prefix: Long,
    var actions: MutableList<ProxyPayAction>
)
