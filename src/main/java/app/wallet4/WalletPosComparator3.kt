/*
 * Orders wallets ascending by pos using compareValues, which puts a null before any value.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.WalletTable
import kotlin.comparisons.compareValues

class WalletPosComparator3 : Comparator<WalletTable> {
    override fun compare(o1: WalletTable, o2: WalletTable): Int =
        compareValues(o1.pos, o2.pos)
}
