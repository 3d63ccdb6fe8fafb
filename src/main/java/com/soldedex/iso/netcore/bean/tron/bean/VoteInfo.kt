/*
 * Vote totals plus a mutable map of Long counts per string key, changeable in place.
 */
package com.soldedex.iso.netcore.bean.tron.bean

data class VoteInfo(
    val totalVoteCount: Long,
    val votesCount: Long,
    val votesMap: MutableMap<String, Long>,
)
