/*
 * Provides one Comparator whose kind number selects how elements are cast and ordered: permission
 * keys, media folders, wallet tokens by value or balance, agent votes, tickers and dapp rows. Each
 * call casts both arguments to the type for its kind, so a sorted list must hold only that type.
 * Shared presets in the companion object cover kinds 1 to 10.
 */
package app.compare

import android.text.TextUtils

import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.AccountInfoBean
import com.soldedex.iso.netcore.bean.AgentVoteBean

import java.math.BigDecimal
import java.util.Comparator

import com.luck.picture.lib.entity.LocalMediaFolder
import app.wallet.flash.AmountFormatUtil

class SortComparator(val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when(kind) {
            4 -> {
                val b1 = o1 as AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean
                val b2 = o2 as AccountInfoBean.PermissionsBean.RequiredAuthBean.KeysBean
                // Keys sort ascending; equal keys count as a tie.
                b1.key.compareTo(b2.key)
            }
            5 -> {
                val b1 = o1 as LocalMediaFolder
                val b2 = o2 as LocalMediaFolder
                // The result stays 0, a tie, unless both folders have a first image. Then the
                // folder with more images comes first: 12 against 3 gives a negative result, so b1
                // leads.
                var res = 0
                if (b1.firstImagePath != null && b2.firstImagePath != null) {
                    res = b2.imageNum.compareTo(b1.imageNum)
                }
                res
            }
            6->{
                val m1 = o1 as WalletTokenTable
                val m2 = o2 as WalletTokenTable
                // The value is balance times price, or zero if either string is empty. For
                // example, balance 2 and price 1.5 give 3.0.
                val value1: BigDecimal = if (!TextUtils.isEmpty(m1.token.price) && !TextUtils.isEmpty(m1.balance)) {
                    BigDecimal(m1.balance).multiply(m1.token.price?.let { BigDecimal(it) })
                } else {
                    BigDecimal.ZERO
                }
                val value2: BigDecimal = if (!TextUtils.isEmpty(m2.token.price) && !TextUtils.isEmpty(m2.balance)) {
                    BigDecimal(m2.balance).multiply(m2.token.price?.let { BigDecimal(it) })
                } else {
                    BigDecimal.ZERO
                }
                // BigDecimal compareTo ignores scale, so 0 and 0.00 both count as zero here. When
                // both values are zero, the larger balance comes first, and equal balances fall
                // back to symbol in String order.
                if (value1.compareTo(BigDecimal.ZERO)==0&&value2.compareTo(BigDecimal.ZERO)==0){
                    val balance1 = BigDecimal(if (!TextUtils.isEmpty(m2.balance)) m2.balance else "0")
                    val balance2 = BigDecimal(if (!TextUtils.isEmpty(m1.balance)) m1.balance else "0")
                    var compare = balance1.compareTo(balance2)
                    if (compare == 0) {
                        compare = m1.token.symbol.compareTo(m2.token.symbol)
                    }
                    compare
                }else{
                    // Otherwise the higher value comes first. With value1 at 3.0 and value2 at 0,
                    // the result is -1, so m1 leads.
                    value2.compareTo(value1)
                }
            }
            7 -> {
                val b1 = o1 as AgentVoteBean
                val b2 = o2 as AgentVoteBean
                // The arguments go in b2 first, which reverses whatever order compareAmount gives
                // for b1 before b2.
                AmountFormatUtil.compareAmount(b2.proxyVoteInfo.stakeTotal, b1.proxyVoteInfo.stakeTotal)
            }
            8 -> {
                val b1 = o1 as TickerBean
                val b2 = o2 as TickerBean
                // A higher lastPrice sorts first. Equal prices give 0.
                b2.lastPrice.compareTo(b1.lastPrice)
            }
            9 -> {
                val b1 = o1 as DAppDetailTable
                val b2 = o2 as DAppDetailTable
                // A smaller sort sorts first. Equal values give 0.
                b1.sort.toDouble().compareTo(b2.sort.toDouble())
            }
            else -> {
                val v1 = o1 as WalletTokenTable
                val v2 = o2 as WalletTokenTable
                // The balances are read swapped, with v2 into balance1, so the larger balance
                // sorts first and empty strings count as 0. For example, v1 "5" and v2 "" give 0
                // against 5, which is -1, so v1 leads. Equal balances order by symbol.
                val balance1 = BigDecimal(if (TextUtils.isEmpty(v2.balance)) "0" else v2.balance)
                val balance2 = BigDecimal(if (TextUtils.isEmpty(v1.balance)) "0" else v1.balance)

                val compare = balance1.compareTo(balance2)
                if (compare == 0) {
                    v1.token.symbol.compareTo(v2.token.symbol)
                } else {
                    compare
                }
            }
        }


    }
    /**
     * These are shared presets for kinds 1–10, and 10 uses the else branch. Kinds 0–3 (library
     * comparators merged into this class, on types that stand nowhere in the tree) are left out,
     * so ORDER_1–3 also use the else branch; nothing sorts with them.
     */
    companion object {
        /**
         * Each preset holds only its kind and no other state, so one instance can be reused by any
         * number of sorts.
         */
        val ORDER_1 = SortComparator(1)
        val ORDER_2 = SortComparator(2)
        val ORDER_3 = SortComparator(3)
        val ORDER_4 = SortComparator(4)
        val ORDER_5 = SortComparator(5)
        val ORDER_6 = SortComparator(6)
        val ORDER_7 = SortComparator(7)
        val ORDER_8 = SortComparator(8)
        val ORDER_9 = SortComparator(9)
        val ORDER_10 = SortComparator(10)
    }
}
