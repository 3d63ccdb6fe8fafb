package com.soldedex.iso.netcore.bean

/**
 * Mutable record of a named contract action and its params; pushTime may be omitted.
 */
class ContractAction(
    var appid: Int,
    var account: String,
    var chainType: String,
    var contractAccount: String,
    var actionName: String,
    var contractParams: String,
    var pushTime: String = "",
)
