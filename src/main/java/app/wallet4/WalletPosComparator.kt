/*
 * Orders wallets by ascending pos, and compareValues puts a null pos before any non-null one.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.WalletTable

class WalletPosComparator<T> : java.util.Comparator<WalletTable> {
    override fun compare(o1: WalletTable, o2: WalletTable): Int {
        return compareValues(o1.pos, o2.pos)
    }
}
