package com.soldedex.iso.netcore.bean

import app.util.AppUtils

//请求体：账号及UUID
data class BodyGetFree(val account:String/*账号*/,
                       val uuid:String=AppUtils.getDeviceUuid()/*UUID*/){

}
