/*
 * Holds a quantity and a contract as strings, both empty by default.
 */
package com.soldedex.iso.netcore.bean

data class InBalance(
    var quantity: String = "",
    var contract: String = ""
)
