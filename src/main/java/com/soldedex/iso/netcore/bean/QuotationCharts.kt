/*
 * Holds a chart's high and low price, its time span and named price points.
 */
package com.soldedex.iso.netcore.bean

data class QuotationCharts(
    val highPrice: Double,
    val lowPrice: Double,
    val startTime: Long,//开始时间
    val endTime: Long,//结束时间
    var points: Map<String, Double>
)
