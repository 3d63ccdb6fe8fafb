/*
 * Holds one mutable code string and carries no Room annotations.
 */
package com.soldedex.iso.dbcore.table.record

data class CircleBean(
    var code: String,
)
