/*
 * Immutable description of a per-chain file by name, path and hash.
 */
package com.soldedex.iso.netcore.bean

data class DAppInjectFile(
    val chainType: String,
    val hash: String,
    val name: String,
    val path: String
)
