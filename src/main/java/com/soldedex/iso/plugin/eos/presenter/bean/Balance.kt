/*
 * Holds an optional quantity string together with an optional contract string.
 */
package com.soldedex.iso.plugin.eos.presenter.bean

data class Balance(
    val quantity: String? = null,
    val contract: String? = null
)
