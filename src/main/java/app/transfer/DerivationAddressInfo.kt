/*
 * Address record; only address is required, the other fields default to empty strings.
 */
package app.transfer

data class DerivationAddressInfo(
    // 地址信息
    val name: String = "",
    val path: String = "",
    val address: String,
    val privateKey: String = "",
    val extendPubKey: String = ""
)
