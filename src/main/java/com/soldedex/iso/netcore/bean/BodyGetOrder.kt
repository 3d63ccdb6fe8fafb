package com.soldedex.iso.netcore.bean

//获取订单的请求体
data class BodyGetOrder(val payer:String/*付款方*/,
                       val account:String/*账户*/,
                       val packageId:String/*套餐id*/,
                       val paymentType:String/*支付方式*/,
                       val transaction:String=""/*交易ID*/,
                       val version:Int=1/*版本，默认1*/){
}
