package com.soldedex.iso.netcore.bean

import h5.b_2

//btc各类型地址（含找零地址）列表
data class BtcAddressInfo(@b_2("p2pkh")
                          val legacyList:MutableList<BtcAddress>,
                          @b_2("p2pkh_change")
                          val legacyChangeList:MutableList<BtcAddress>,
                          @b_2("p2sh")
                          val nestedList:MutableList<BtcAddress>,
                          @b_2("p2sh_change")
                          val nestedChangeList:MutableList<BtcAddress>,
                          @b_2("bech32")
                          val nativeList:MutableList<BtcAddress>,
                          @b_2("bech32_change")
                          val nativeChangeList:MutableList<BtcAddress>,
                          @b_2("omni")
                          val omniList:MutableList<BtcAddress>){
}
