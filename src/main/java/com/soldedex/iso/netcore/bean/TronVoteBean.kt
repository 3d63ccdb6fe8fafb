/*
 * Holds one vote entry whose equality and hash use only name, so entries sharing a name, including
 * two null names, collapse into one in sets and maps.
 */
package com.soldedex.iso.netcore.bean

class TronVoteBean {
    var voteCount: Long? = null
    var index: Int? = null
    var address: String? = null
    var name: String? = null
    var url: String? = null
    var address58: String? = null
    override fun equals(other: Any?): Boolean {
        when (other) {
            is TronVoteBean -> {
                return name == other.name
            }
            else -> return super.equals(other)
        }
    }

    override fun hashCode() = name.hashCode()
}
