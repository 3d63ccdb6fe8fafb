/*
 * Immutable pairing of an actor string with a permission string, used as the element type of
 * ProxyPayAction's authorization list.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayAuthorization(
    val actor: String,
    val permission: String,
)
