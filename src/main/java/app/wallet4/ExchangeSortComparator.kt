/*
 * Orders items by the ExchangeBean sort value; each item is cast, so any other type throws.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.record.ExchangeBean
import kotlin.comparisons.compareValues

class ExchangeSortComparator<T> : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        return compareValues((a as ExchangeBean).sort, (b as ExchangeBean).sort)
    }
}
