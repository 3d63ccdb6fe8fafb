/*
 * Holds table-rows request parameters. Key type and bounds are optional and null by default, while
 * json defaults to true.
 */
package com.soldedex.iso.netcore.bean.body

import com.google.gson.annotations.SerializedName

data class TableRowsBody(
    val code: String,
    val table: String,
    val scope: String,
    @SerializedName("key_type")
    val keyType: String? = null,
    @SerializedName("upper_bound")
    val upperBound: String? = null,
    @SerializedName("lower_bound")
    val lowerBound: String? = null,
    val json: Boolean = true
)
