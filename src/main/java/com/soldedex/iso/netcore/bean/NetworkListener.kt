/*
 * Wraps a nested holder for nullable account name, weight, auth and key.
 */
package com.soldedex.iso.netcore.bean

open class NetworkListener {

    class Bean {
        var accountName: String? = null
        var weight:Int? = null
        var auth:String? = null
        var key:String? = null
    }
}
