/*
 * Orders pairs by their BigDecimal second value, largest first, so 5 comes before 2.
 */
package com.soldedex.iso.plugin.btc.presenter

import java.math.BigDecimal
import kotlin.comparisons.compareValues

class UsdtPairComparator : Comparator<Pair<*, BigDecimal>> {
    override fun compare(
        o1: Pair<*, BigDecimal>,
        o2: Pair<*, BigDecimal>
    ): Int = compareValues(o2.second, o1.second)
}
