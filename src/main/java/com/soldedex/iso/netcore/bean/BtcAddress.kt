package com.soldedex.iso.netcore.bean

//btc地址、余额及路径
data class BtcAddress(val address:String, val balance:String,val path:String) {
    /** A second value shown and copied beside the address (the address screen's "extra"); none by default. */
    var extra: String? = null
}
