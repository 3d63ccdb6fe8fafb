package com.soldedex.iso.netcore.bean

import com.google.gson.annotations.SerializedName

/**
 * list carries the name fee_list in its SerializedName annotation; max and min are strings.
 */
data class GasInfo(
    // gas费对象列表
    @SerializedName("fee_list")
    val list: List<GasBean>,
    // 最大gas费
    val max: String,
    // 最小gas费
    val min: String
)
