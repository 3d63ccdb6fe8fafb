package com.soldedex.iso.netcore.bean

//账户余额信息
data class Balance(val contract:String?, val quantity:String?) {

}
