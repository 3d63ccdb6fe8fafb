/*
 * Records an account's entry and exit times; exitTime may be omitted.
 */
package com.soldedex.iso.netcore.bean

class CustomerAction(
    var appid: Int,
    var account: String,
    var chainType: String,
    var entryTime: String,
    var exitTime: String = ""
)
