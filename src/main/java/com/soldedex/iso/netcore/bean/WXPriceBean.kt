/*
 * Holds fee and resource amounts, each defaulting to zero, so a bean built with no arguments
 * carries all zero values.
 */
package com.soldedex.iso.netcore.bean

data class WXPriceBean(
    var accountRegisterCodeDollarPrice: Double = 0.0, //美元注册手续费(商家码)
    var accountRegisterCodePrice: Double = 0.0, //人民币注册手续费(商家码)
    var accountRegisterDollarPrice: Double = 0.0, //美元注册手续费
    var accountRegisterPrice: Double = 0.0, //人民币注册手续费
    var buyramKilobyte: Int = 0, //购买KB
    var stakeCpu: Double = 0.0, //抵押CPU
    var stakeNet: Double = 0.0//抵押NET
)
