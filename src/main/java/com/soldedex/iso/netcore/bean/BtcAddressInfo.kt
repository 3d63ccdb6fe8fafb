package com.soldedex.iso.netcore.bean

import com.google.gson.annotations.SerializedName

//btc各类型地址（含找零地址）列表
data class BtcAddressInfo(@SerializedName("p2pkh")
                          val legacyList:MutableList<BtcAddress>,
                          @SerializedName("p2pkh_change")
                          val legacyChangeList:MutableList<BtcAddress>,
                          @SerializedName("p2sh")
                          val nestedList:MutableList<BtcAddress>,
                          @SerializedName("p2sh_change")
                          val nestedChangeList:MutableList<BtcAddress>,
                          @SerializedName("bech32")
                          val nativeList:MutableList<BtcAddress>,
                          @SerializedName("bech32_change")
                          val nativeChangeList:MutableList<BtcAddress>,
                          @SerializedName("omni")
                          val omniList:MutableList<BtcAddress>){
}
