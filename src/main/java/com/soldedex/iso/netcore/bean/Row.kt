/*
 * Combines a Base, a Quote and a supply string into one row.
 */
package com.soldedex.iso.netcore.bean

data class Row(
    val base: Base,
    val quote: Quote,
    val supply: String
)
