/*
 * Orders wallet tokens ascending by token.sort using compareValues, which puts a null before any
 * value.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.WalletTokenTable
import kotlin.comparisons.compareValues

class TokenSortComparator : Comparator<WalletTokenTable>
{
    override fun compare(o1: WalletTokenTable, o2: WalletTokenTable): Int =
        compareValues(o1.token.sort, o2.token.sort)
}
