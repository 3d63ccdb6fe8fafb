package com.soldedex.iso.netcore.bean.body

import h5.b_2

/**
 * Only code, table and scope must be supplied; the rest have defaults.
 */
data class TableRowsBody(
    val code: String,
    val table: String,
    val scope: String,
    @b_2("key_type")
    val keyType: String? = null,
    @b_2("upper_bound")
    val upperBound: String? = null,
    @b_2("lower_bound")
    val lowerBound: String? = null,
    val json: Boolean = true
)
