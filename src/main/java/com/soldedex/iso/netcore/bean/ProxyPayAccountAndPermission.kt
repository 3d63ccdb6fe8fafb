/*
 * Mutable pair of an account string and a permission string; both fields can be reassigned after
 * construction.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayAccountAndPermission(var account: String, var permission: String)
