package com.soldedex.iso.netcore.bean

/**
 * 闪兑接口返回
 **/
data class VelleRaBaseRes<out T>(
    val resCode: String,
    val resMsg: String,
    val data: T,
    var relData : @UnsafeVariance T ? = null//实际返回数据
)
