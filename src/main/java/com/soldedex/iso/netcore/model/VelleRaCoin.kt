/*
 * Holds one coin entry whose fields all have defaults, so it can be built with no arguments. Only
 * the two price fields are nullable.
 */
package com.soldedex.iso.netcore.model

import androidx.annotation.Keep

@Keep
data class VelleRaCoin(
    var id: Long = 0,
    var contract: String = "",
    var symbol: String = "",
    var symbolIcon: String = "",
    var sort: Int = 0,
    var chainType: String = "",
    var precision: Int = 0,
    var name: String = "",
    var price: String? = "",
    var priceCny: String? = "",
)
