/*
 * Orders ExchangeBean items by ascending sort; a null sort comes first.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.record.ExchangeBean

//排序
class ExchangeSortComparator2<T> : Comparator<T> {
    override fun compare(o2: T, o3: T): Int {
        return compareValues((o2 as ExchangeBean).sort, (o3 as ExchangeBean).sort)
    }
}
