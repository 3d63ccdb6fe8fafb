package app.comparator

import app.compare.SortComparator
import app.wallet4.ExchangeSortComparator
import com.soldedex.iso.dbcore.table.record.ExchangeBean
import com.soldedex.iso.dbcore.table.record.TickerBean

/**
 * The sort orders the lists of the market, DApp and exchange screens use. Those the tree already
 * holds point at their comparator (SortComparator kinds 8 and 9, ExchangeSortComparator).
 */
object AccountComparators {
    /** Highest last price first. */
    @JvmField
    val PriceDownComparator: Comparator<Any> = SortComparator(8)

    /** Lowest last price first. */
    @JvmField
    val PriceUpComparator: Comparator<TickerBean> = compareBy { it.lastPrice }

    /** Largest rise rate first. */
    @JvmField
    val WaveDownComparator: Comparator<TickerBean> = compareByDescending { it.riseRate }

    /** Smallest rise rate first. */
    @JvmField
    val WaveUpComparator: Comparator<TickerBean> = compareBy { it.riseRate }

    /** DApps by their sort value, smallest first. */
    @JvmField
    val DAppDetailTablesUpComparator: Comparator<Any> = SortComparator(9)

    /** Exchanges by their sort value, smallest first. */
    @JvmField
    val ExchangeUpComparator: Comparator<ExchangeBean> = ExchangeSortComparator()
}
