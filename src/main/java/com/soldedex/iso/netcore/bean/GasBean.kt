/*
 * Pairs a gas fee with a seconds value, both kept as strings.
 */
package com.soldedex.iso.netcore.bean

data class GasBean(
    val fee: String,
    val seconds: String
)
