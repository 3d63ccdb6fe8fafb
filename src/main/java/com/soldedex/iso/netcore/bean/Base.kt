package com.soldedex.iso.netcore.bean

//账户余额基本信息
data class Base(val balance:String, val weight:String) {

}
