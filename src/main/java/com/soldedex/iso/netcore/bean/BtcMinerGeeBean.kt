package com.soldedex.iso.netcore.bean

//btc矿工费
data class BtcMinerGeeBean(var fastestFee: String = "0",var halfHourFee: String = "0", var hourFee: Int = 0) {
}
