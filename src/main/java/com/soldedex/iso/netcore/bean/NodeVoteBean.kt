/*
 * Mutable holder for a node's profile fields, its vote total kept as text, and a selection flag.
 */
package com.soldedex.iso.netcore.bean

class NodeVoteBean {
    var id: Int = 0
    var account: String = ""
    var logo: String = ""
    var slogan: String = ""
    var sloganEn: String = ""
    var sort: Int = 0
    var website: String = ""
    var chainType: String = ""
    var totalVotes: String = ""
    var isSelect: Boolean = false
}
