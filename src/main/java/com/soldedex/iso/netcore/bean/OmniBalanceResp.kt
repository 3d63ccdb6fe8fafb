/*
 * Pairs an address with its balance, both kept as strings.
 */
package com.soldedex.iso.netcore.bean

data class OmniBalanceResp(val address: String, val balance: String)
