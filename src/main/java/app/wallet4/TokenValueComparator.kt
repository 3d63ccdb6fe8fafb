/*
 * Sorts tokens by held value, balance times price, from highest to lowest. A token with no price
 * counts as zero.
 */
package app.wallet4

import com.soldedex.iso.dbcore.table.WalletTokenTable
import java.math.BigDecimal

class TokenValueComparator(
    private val self: WalletTokenPresenter
) : java.util.Comparator<WalletTokenTable> {
    override fun compare(
        lTokenTable: WalletTokenTable,
        rTokenTable: WalletTokenTable
    ): Int {
        val lPrice = lTokenTable.token.price
        val lValue =
            if (lPrice == null) BigDecimal.ZERO else BigDecimal(lTokenTable.balance).multiply(
                BigDecimal(lPrice)
            )
        val rPrice = rTokenTable.token.price
        val rValue =
            if (rPrice == null) BigDecimal.ZERO else BigDecimal(rTokenTable.balance).multiply(
                BigDecimal(rPrice)
            )
        // Value alone decides unless both values are zero. For example, l with balance 2 and price
        // 3 is worth 6, and r with no price is worth 0. rValue.compareTo(lValue) gives -1, so l
        // sorts first.
        return if (
            lValue.compareTo(
                BigDecimal.ZERO
            ) == 0
            &&
            rValue.compareTo(
                BigDecimal.ZERO
            ) == 0
        ) {
            // When both are zero, order by balance descending, then sort descending, then symbol
            // ascending. BigDecimal compareTo ignores scale, so 2.0 and 2.00 tie and fall through.
            var compare =
                BigDecimal(rTokenTable.balance).compareTo(
                    BigDecimal(lTokenTable.balance)
                )
            if (compare == 0) {
                compare = rTokenTable.token.sort.compareTo(lTokenTable.token.sort)
                if (compare == 0) {
                    compare = lTokenTable.token.symbol.compareTo(rTokenTable.token.symbol)
                }
            }
            compare
        } else {
            rValue.compareTo(lValue)
        }
    }

}
