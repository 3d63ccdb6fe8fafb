package com.soldedex.iso.netcore.bean

import h5.b_2

/**
 * Unlike GasInfo, there is no max or min, and estimatedBaseFee is mutable.
 */
data class GasInfoEIP1559(
    // gas费对象列表
    @b_2("fee_list")
    val list: List<GasBeanEIP1559>,
    var estimatedBaseFee: String,
)
