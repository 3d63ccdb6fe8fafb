/*
 * Orders wallet records by their pos value, in ascending order, for sorting.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.WalletTable

internal class WalletPosComparator2 : Comparator<WalletTable> {

    override fun compare(o1: WalletTable, o2: WalletTable): Int {
        return compareValues(o1.pos, o2.pos)
    }
}
