/*
 * Mutable holder pairing an account and path, starting unchecked with empty strings.
 */
package com.soldedex.iso.netcore.bean

class WalletAddressBean {
    var checked = false
    var account = ""
    var path = ""
}
