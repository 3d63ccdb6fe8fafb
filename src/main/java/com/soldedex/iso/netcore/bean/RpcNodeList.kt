/*
 * Describes one RPC node with its URL, chain, type and sort order, all defaulted.
 */
package com.soldedex.iso.netcore.bean

data class RpcNodeList(
    var chainType: String = "",
    var id: Long = 0,
    var nodeName: String = "",
    var nodeType: Int = 0,//0正常，1废弃
    var nodeUrl: String = "",
    var sortIndex: Int = 0
)
