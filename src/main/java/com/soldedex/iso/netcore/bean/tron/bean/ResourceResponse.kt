/*
 * Groups freeze amounts, expiry times, totals, available amounts and prices; the freeze and expiry
 * fields are nullable, while totals, available amounts and BigDecimal prices are required.
 */
package com.soldedex.iso.netcore.bean.tron.bean

import java.math.BigDecimal

data class ResourceResponse(
    val selfFreezeBandwidthRtx: Long?,
    val selfFreezeEnergyRtx: Long?,
    val energyExpireTime: Long?,
    val bandwidthExpireTime: Long?,
    val otherFreezeBandwidthRtx: Long?,
    val otherFreezeEnergyRtx: Long?,
    val totalNet: Long,
    val totalEnergy: Long,
    val availableNet: Long,
    val availableEnergy: Long,
    val netPrice: BigDecimal,
    val energyPrice: BigDecimal
)
