/*
 * Implements many unrelated orderings in one Comparator, choosing the rule by kind in a single
 * when. The companion holds one shared instance for each kind from 0 to 12. compare casts both
 * arguments to the type its branch expects, so a collection may only be sorted with an instance
 * whose kind matches its element type. Kind 2 also uses the kind-3 instance, VOTE_RANK_ORDER,
 * inside its own comparison chain.
 */
package androidx.camera.core.impl

import android.text.TextUtils

import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.AgentVoteBean

import java.math.BigDecimal
import java.util.Collections
import java.util.Comparator

import app.sort2.b_2
import app.sort2.d

import r4.j0_2

/**
 * Shared comparator object; [kind] selects which ordering is applied.
 */
class SortComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(obj: Any?, obj2: Any?): Int {
        // Holds the balance or rise-rate comparison in kind 6 and the default branch; only a 0
        // there leads to the symbol tie-break.
        val tokenSymbol: Int
        when (kind) {
            0 -> return OptionsBundle.a(obj as Config.Option<*>, obj2 as Config.Option<*>)
            // Only the first element of each list is compared, so an empty list throws
            // IndexOutOfBoundsException.
            1 -> return ((obj as List<*>)[0] as d.f_2).compareTo((obj2 as List<*>)[0] as d.f_2)
            2 -> {
                val list = obj as List<*>
                val list1 = obj2 as List<*>
                // Collections.max throws NoSuchElementException on an empty list. The two lists
                // take their maxima under different comparators, o4.i_2.d_3 and b_2.e, before
                // a4.d.d_3 compares them; list sizes and a second pair of maxima follow in the
                // chain.
                val best = Collections.max(list, o4.i_2.d_3) as d.h_2
                val best1 = Collections.max(list1, b_2.e) as d.h_2
                return y4.o_2.a.g(a4.d.d_3.compare(best, best1))
                        .a(list.size, list1.size)
                        .c(
                                Collections.max(list, VOTE_RANK_ORDER) as d.h_2,
                                Collections.max(list1, o4.i_2.e) as d.h_2,
                                b_2.f).f()
            }
            3 -> return d.h_2.e(obj as d.h_2, obj2 as d.h_2)
            // Returns the difference of the two a values, so 3 against 7 gives -4 and the first
            // sorts earlier.
            4 -> return (obj as j0_2.a_2).a - (obj2 as j0_2.a_2).a
            5 -> {
                val mediaFolder: q8.b_2 = obj as q8.b_2
                val mediaFolder2: q8.b_2 = obj2 as q8.b_2
                // If either folder's j is null the pair counts as equal, and a stable sort keeps
                // them in their current order. Otherwise e is compared with the arguments swapped:
                // e = 3 against e = 7 gives 1, so larger e comes first.
                if (mediaFolder.j != null && mediaFolder2.j != null) {
                    return Integer.compare(mediaFolder2.e, mediaFolder.e)
                }
                return 0
            }
            6 -> {
                val walletTokenTable1: WalletTokenTable = obj as WalletTokenTable
                val walletTokenTable2: WalletTokenTable = obj2 as WalletTokenTable
                // An empty or null balance counts as zero; a non-empty balance that is not a
                // number makes BigDecimal throw NumberFormatException.
                val bigDecimal: BigDecimal = if (TextUtils.isEmpty(walletTokenTable1.balance)) {
                    BigDecimal("0")
                } else {
                    BigDecimal(walletTokenTable1.balance)
                }
                val bigDecimal2: BigDecimal = if (TextUtils.isEmpty(walletTokenTable2.balance)) {
                    BigDecimal("0")
                } else {
                    BigDecimal(walletTokenTable2.balance)
                }
                // Higher balance first, then by token symbol.
                tokenSymbol = bigDecimal2.compareTo(bigDecimal)
                // BigDecimal.compareTo ignores scale, so "1.0" and "1.00" tie here and the symbols
                // decide the order.
                return if (tokenSymbol == 0) {
                    walletTokenTable1.token.symbol.compareTo(walletTokenTable2.token.symbol)
                } else tokenSymbol
            }
            7 -> return Integer.compare(
                    (obj as ContactAddressTable).id,
                    (obj2 as ContactAddressTable).id
            )
            // Kinds 8 and 9 run identical code, passing the second bean's stakeTotal before the
            // first's.
            8 -> return ec.a_2.i(
                    (obj2 as AgentVoteBean).proxyVoteInfo.stakeTotal,
                    (obj as AgentVoteBean).proxyVoteInfo.stakeTotal
            )
            9 -> return ec.a_2.i(
                    (obj2 as AgentVoteBean).proxyVoteInfo.stakeTotal,
                    (obj as AgentVoteBean).proxyVoteInfo.stakeTotal
            )
            // Orders by ascending lastPrice. Equal prices give 0.
            10 -> return (obj as TickerBean).lastPrice.compareTo((obj2 as TickerBean).lastPrice)
            // Orders by ascending key. Equal keys give 0.
            11 -> return (obj as AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean).key
                            .compareTo((obj2 as AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean).key)
            else -> {
                // Swapping the operands puts the higher rise rate first: 2.5 against 1.0 yields
                // -1, so the 2.5 token sorts earlier. Equal rates fall back to ascending symbol.
                tokenSymbol = BigDecimal(java.lang.String.valueOf((obj2 as WalletTokenTable).token.riseRate))
                        .compareTo(
                                BigDecimal(java.lang.String
                                        .valueOf((obj as WalletTokenTable).token.riseRate)))
                return if (tokenSymbol == 0) {
                    obj.token.symbol.compareTo(obj2.token.symbol)
                } else tokenSymbol
            }
        }
    }

    /**
     * Each instance's ordering is fixed by its kind argument, not by its name. For example,
     * CONTACT_ID_ORDER (kind 6) sorts WalletTokenTable by balance.
     */
    companion object {
        @JvmField
        val OPTION_ORDER: SortComparator = SortComparator(0)
        @JvmField
        val DESCRIPTOR_ORDER: SortComparator = SortComparator(1)
        @JvmField
        val VOTE_STAKE_ORDER: SortComparator = SortComparator(2)
        @JvmField
        val VOTE_RANK_ORDER: SortComparator = SortComparator(3)
        @JvmField
        val PROXY_ORDER: SortComparator = SortComparator(4)
        @JvmField
        val BALANCE_ORDER: SortComparator = SortComparator(5)
        @JvmField
        val CONTACT_ID_ORDER: SortComparator = SortComparator(6)
        @JvmField
        val PRICE_ORDER: SortComparator = SortComparator(7)
        @JvmField
        val STAKE_ORDER: SortComparator = SortComparator(8)
        @JvmField
        val RISE_RATE_ORDER: SortComparator = SortComparator(9)
        @JvmField
        val KEY_ORDER: SortComparator = SortComparator(10)
        @JvmField
        val TOKEN_SYMBOL_ORDER: SortComparator = SortComparator(11)
        /**
         * Kind 12 has no branch of its own, so NAME_ORDER uses the default rise-rate ordering.
         */
        @JvmField
        val NAME_ORDER: SortComparator = SortComparator(12)
    }
}
