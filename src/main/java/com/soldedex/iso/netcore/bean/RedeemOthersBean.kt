/*
 * Mutable from/to pair with net and CPU weight strings, all defaulting to empty.
 */
package com.soldedex.iso.netcore.bean

class RedeemOthersBean{
    var from: String = ""
    var to: String = ""
    var net_weight: String = ""
    var cpu_weight: String = ""
}
