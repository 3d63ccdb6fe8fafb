/*
 * Immutable log entry holding an account, CPU use, version, creation time and description.
 */
package com.soldedex.iso.netcore.bean

data class ProxyLogInfo(
    val id: Int,
    val useCpu: Double,
    val version: Int,
    val account: String,
    val createTime: String,
    val description: String
)
