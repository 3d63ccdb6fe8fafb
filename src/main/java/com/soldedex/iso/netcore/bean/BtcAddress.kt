package com.soldedex.iso.netcore.bean

//btc地址、余额及路径
data class BtcAddress(val address:String, val balance:String,val path:String) {
}
