/*
 * Pairs a code string with its list of asset strings.
 */
package com.soldedex.iso.netcore.bean

data class EosChainToken(
    var code: String,
    var assets: List<String>
)
