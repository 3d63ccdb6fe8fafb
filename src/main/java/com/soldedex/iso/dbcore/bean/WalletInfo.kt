/*
 * Holds an imported wallet; key material and permission items default to empty values.
 */
package com.soldedex.iso.dbcore.bean

data class WalletInfo @JvmOverloads constructor(
    val networkId: Int,
    val walletName: String,
    val account: String,
    val privateKey: String = "",
    val mnemonic: String = "",
    val permissionItems: List<PermissionItem> = emptyList()
)
