/*
 * Pairs a balance string with a weight string, both kept as text.
 */
package com.soldedex.iso.netcore.bean

data class Quote(
    val balance: String,
    val weight: String
)
