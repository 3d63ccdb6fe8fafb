/*
 * Groups GasBeanEIP1559 entries, which Gson reads from the fee_list key, with a mutable estimated
 * base fee.
 */
package com.soldedex.iso.netcore.bean

import com.google.gson.annotations.SerializedName

data class GasInfoEIP1559(
    // gas费对象列表
    @SerializedName("fee_list")
    val list: List<GasBeanEIP1559>,
    var estimatedBaseFee: String,
)
