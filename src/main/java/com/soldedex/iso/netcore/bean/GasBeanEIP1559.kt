/*
 * Holds a minimum wait estimate and two suggested per-gas fee caps, all strings.
 */
package com.soldedex.iso.netcore.bean

data class GasBeanEIP1559(
    val minWaitTimeEstimate: String,
    val suggestedMaxFeePerGas: String,
    val suggestedMaxPriorityFeePerGas: String
)
