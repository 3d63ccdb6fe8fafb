/*
 * A Boolean more flag alongside a list of Row entries.
 */
package com.soldedex.iso.netcore.bean

data class RamBean(
    val more: Boolean,
    val rows: List<Row>
)
