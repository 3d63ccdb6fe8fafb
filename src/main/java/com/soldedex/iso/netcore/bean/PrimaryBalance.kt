/*
 * Pairs an integer primary field with a Balance that may be null.
 */
package com.soldedex.iso.netcore.bean

data class PrimaryBalance(
    val primary: Int,
    val balance: Balance?,
)
