/*
 * Holds rate, fee and deposit limit values as mutable strings, each starting empty.
 */
package com.soldedex.iso.netcore.bean

class VelleRaRate {
    var instantRate: String = ""//汇率
    var minerFee: String = "" //挖矿费
    var receiveCoinFee: String = "" //接收币种（待接收币金额）
    var depositMin: String = ""
    var depositMax: String = ""
}
