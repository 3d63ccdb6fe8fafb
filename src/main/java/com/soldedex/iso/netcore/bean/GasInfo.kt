package com.soldedex.iso.netcore.bean

import h5.b_2

/**
 * list carries the name fee_list in its b_2 annotation; max and min are strings.
 */
data class GasInfo(
    // gas费对象列表
    @b_2("fee_list")
    val list: List<GasBean>,
    // 最大gas费
    val max: String,
    // 最小gas费
    val min: String
)
