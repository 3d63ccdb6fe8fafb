/*
 * Extension helpers for proxy-pay data: one parses a JSON string into ProxyPayDappData through the
 * shared Gson instance in AppUtils, the other builds a new ProxyPayTransaction whose actions each
 * gain a leading authorization. The rewrite copies expiration and reference block fields unchanged
 * and builds fresh action and authorization lists, so the receiver's own lists are not mutated.
 */
@file:JvmName("ProxyPayTransactionKt")

package com.soldedex.iso.netcore.bean

import app.util.AppUtils

fun String.fromJsonToProxyPayDappData(): ProxyPayDappData {
    return AppUtils.gson.fromJson<ProxyPayDappData>(this, ProxyPayDappData::class.java)
}

// Puts the given account/permission in front of every action's existing authorizations.
fun ProxyPayTransaction.proxyData(account: String, permission: String): ProxyPayTransaction {
    val expiration = this.expiration
    val ref_block_num = this.ref_block_num
    val ref_block_prefix = this.ref_block_prefix

    val actions = this.actions.map { action ->
        val actionAccount = action.account
        val authorization = action.authorization
        val data = action.data
        val name = action.name
        ProxyPayAction(
            actionAccount,
            name,
            data,
            arrayListOf(
                ProxyPayAuthorization(account,permission),
                *authorization.toTypedArray()
            )
        )
    }

    // toMutableList matches the constructor's MutableList parameter and gives the copy its own
    // list.
    return ProxyPayTransaction(expiration, ref_block_num, ref_block_prefix, actions.toMutableList())
}
