/*
 * Groups cpu, net and ram items with a Long last-update timestamp.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayEosData(
    val cpu: ProxyPayEosDataItem,
    val net: ProxyPayEosDataItem,
    val ram: ProxyPayEosDataItem,
    val lastUpdateTimestamp: Long,
)
