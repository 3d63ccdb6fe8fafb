package app.compare

import android.text.TextUtils
import com.soldedex.iso.dbcore.table.WalletTokenTable
import java.math.BigDecimal

/**
 * The orders of the assets list, one per sort choice the user picks ("sortByMarket",
 * "sortByQuantity", "sortByUp", "sortByName").
 */
object WalletTokenSorter {
    /** Higher market value (balance × price) first: SortComparator kind 6. */
    @JvmField
    val ORDER_6: Comparator<Any> = SortComparator(6)

    /** Larger balance first, an empty balance counting as 0; ties by symbol. */
    @JvmField
    val BY_QUANTITY = Comparator<WalletTokenTable> { t1, t2 ->
        val c = BigDecimal(if (TextUtils.isEmpty(t2.balance)) "0" else t2.balance)
            .compareTo(BigDecimal(if (TextUtils.isEmpty(t1.balance)) "0" else t1.balance))
        if (c == 0) t1.token.symbol.compareTo(t2.token.symbol) else c
    }

    /** Higher rise rate first; ties by symbol. */
    @JvmField
    val BY_CHANGE = Comparator<WalletTokenTable> { t1, t2 ->
        val c = BigDecimal(t2.token.riseRate.toString()).compareTo(BigDecimal(t1.token.riseRate.toString()))
        if (c == 0) t1.token.symbol.compareTo(t2.token.symbol) else c
    }

    /** Symbol, ascending. */
    @JvmField
    val BY_SYMBOL = Comparator<WalletTokenTable> { t1, t2 -> t1.token.symbol.compareTo(t2.token.symbol) }
}
