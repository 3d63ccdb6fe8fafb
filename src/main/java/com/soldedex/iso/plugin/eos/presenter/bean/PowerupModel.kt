/*
 * Holds powerup pricing parameters and estimates the fee for a requested amount. getCalcPowerupFee
 * scales the amount by 10,000. It charges the part below adjusted_utilization at one flat price
 * from price_function, then charges any remainder through price_integral_delta. Both helpers use
 * the parsed maxPrice and minPrice.
 */
package com.soldedex.iso.plugin.eos.presenter.bean

import kotlin.math.pow

data class PowerupModel(
    val max_price: String,
    val min_price: String,
    val exponent: Double,
    val weight: Long,
    val utilization: Long,
    val adjusted_utilization: Long
) {

    /**
     * Takes the first space-separated token, so "3.5 EOS" gives 3.5, and an unparseable value
     * gives 0.0.
     */
    val maxPrice: Double
        get() = max_price.split(" ").firstOrNull()?.toDoubleOrNull() ?: 0.0

    val minPrice: Double
        get() = min_price.split(" ").firstOrNull()?.toDoubleOrNull() ?: 0.0

    /**
     * Example: with utilization 100, adjusted_utilization 300 and amount 0.01, the full
     * utilization is 200. Only 100 units are charged at the flat price, and the start moves to
     * 300, so the integral step is skipped.
     */
    fun getCalcPowerupFee(amount: Double): Double {
        if (amount <= 0) return 0.0
        var fee: Double
        //累计值要加上需要抵押的值
        var fullUtilization = utilization + amount * 10_000 //数据精度换算

        var newUtilization = utilization
        fee = 0.0
        if (newUtilization < adjusted_utilization) {
            //一次性计算低价的费用
            val price = price_function(
                maxPrice,
                minPrice,
                exponent,
                weight,
                adjusted_utilization
            )
            // The flat-price span is capped by the requested units, so a small amount is never
            // charged for the whole gap.
            val fee1 = Math.min(
                amount * 10000, (adjusted_utilization - newUtilization)
                    .toDouble()
            ) * price / weight
            fee += fee1

            //修改当前计算费用的起点
            newUtilization = adjusted_utilization
        }
        if (newUtilization < fullUtilization) {
            val fee2 = price_integral_delta(
                maxPrice,
                minPrice,
                exponent,
                weight,
                newUtilization,
                fullUtilization
            )
            fee += fee2
        }
        return fee
    }

    /**
     * 计算积分值
     */
    fun price_integral_delta(
        max_price: Double,
        min_price: Double,
        exponent: Double,
        weight: Long,
        start_utilization: Long,
        end_utilization: Double
    ): Double {
        // The result is min_price*(b-a) plus length_factor*(b^exponent - a^exponent). For example,
        // min 1, max 3, exponent 2, weight 10, start 0 and end 10 give 1+1-0=2.
        val length_factor = (max_price - min_price) / exponent
        val base_a = start_utilization.toDouble() / weight
        val base_b = end_utilization / weight
        val a = min_price * base_b - min_price * base_a
        val b = length_factor * base_b.pow(exponent)
        val c = length_factor * base_a.pow(exponent)
        return a + b - c
    }

    /**
     * 计算价格
     */
    fun price_function(
        max_price: Double,
        min_price: Double,
        exponent: Double,
        weight: Long,
        adjusted_utilization: Long
    ): Double {
        // An exponent of 1 or less gives max_price. Otherwise, for example, min 1, max 3, exponent
        // 2, weight 100 and adjusted 50 give 1+2*0.5=2.
        if ((exponent - 1) <= 0) {
            return max_price
        }
        return min_price + (max_price - min_price) * (adjusted_utilization.toDouble() / weight)
            .pow(exponent - 1)

    }

}
