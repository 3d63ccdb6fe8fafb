/*
 * Carries CPU and RAM prices as strings; as a data class, equality compares both prices.
 */
package com.soldedex.iso.netcore.bean

data class ServerAccountBean(
    /**
     * 价格
     */
    var cpuPrice: String,
    var ramPrice: String,
)
