/*
 * Immutable action record holding an account, name, data string and a list of actor-permission
 * authorizations.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayAction(
    val account: String,
    val name: String,
    val data: String,
    val authorization: List<ProxyPayAuthorization>,
)
