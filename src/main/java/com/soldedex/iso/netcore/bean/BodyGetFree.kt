package com.soldedex.iso.netcore.bean

import utils.UuidUtils

//请求体：账号及UUID
data class BodyGetFree(val account:String/*账号*/,
                       val uuid:String=UuidUtils.getUUID()/*UUID*/){

}
