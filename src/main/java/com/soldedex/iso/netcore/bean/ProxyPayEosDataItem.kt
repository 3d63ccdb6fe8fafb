/*
 * Five Double figures, each defaulting to 0.0, so callers can supply any subset by name.
 */
package com.soldedex.iso.netcore.bean

data class ProxyPayEosDataItem(
    val amount: Double = 0.0,
    val currencyPrice: Double = 0.0,
    val currencyUsdPrice: Double = 0.0,
    val currencyPrice2: Double = 0.0,
    val currencyUsdPrice2: Double = 0.0,
)
