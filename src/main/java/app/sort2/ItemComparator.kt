/*
 * Bundles thirteen unrelated orderings into one Comparator over Any, selected by the integer kind
 * given at construction. Each companion constant fixes one kind from 0 to 12, and compare
 * dispatches on it. Every branch casts both arguments to the type its ordering expects, so other
 * types throw ClassCastException. Any kind outside 0 to 11, including 12, uses the wallet token
 * value ordering in the else branch, and kind 7 reuses that branch through BY_VALUE.
 */
package app.sort2

import model.AccountWrapper
import android.text.TextUtils
import android.util.Size as MediaItem
import backup.ChainTypeBackupAccount
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.netcore.bean.AccountInfoBean.PermissionsBean.RequiredAuthBean.AccountsBean
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter
import com.google.android.exoplayer2.text.cea.Cea708Decoder.Cea708CueInfo as MediaFolder
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.AudioTrackInfo
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.VideoTrackInfo
import java.math.BigDecimal
import java.util.Collections
import java.util.Comparator

class ItemComparator : Comparator<Any> {
    companion object {
        val BY_HEIGHT = ItemComparator(0)
        val BY_INTEGER = ItemComparator(1)
        val BY_MAX_ENTRY = ItemComparator(2)
        val BY_SORT_KEY = ItemComparator(3)
        val BY_NAME_LEVEL = ItemComparator(4)
        val BY_TAG_THEN_NAME = ItemComparator(5)
        val BY_ACTOR = ItemComparator(6)
        val BY_ASSETS = ItemComparator(7)
        val BY_ENTRY_ORDER = ItemComparator(8)
        val BY_SYMBOL = ItemComparator(9)
        val BY_RISE_RATE = ItemComparator(10)
        val BY_CHAIN_SORT = ItemComparator(11)
        val BY_VALUE = ItemComparator(12)
    }

    /**
     * Set once in the constructor; it picks the branch of compare for every call.
     */
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    override fun compare(lhs: Any, rhs: Any): Int {
        when (kind) {
            // Descending by height, so a taller lhs gives a negative result and sorts first. For
            // example, lhs height 1080 and rhs height 720 give 720 - 1080 = -360.
            0 -> return (rhs as MediaItem).height - (lhs as MediaItem).height
            1 -> {
                // arguments are only type-checked; all values rank equal
                lhs as Int
                rhs as Int
                return 0
            }
            2 -> {
                val left = lhs as List<AudioTrackInfo>
                val right = rhs as List<AudioTrackInfo>
                // Compares the largest element of each list. An empty list makes Collections.max
                // throw NoSuchElementException.
                return Collections.max(left).compareTo(Collections.max(right))
            }
            // Delegates to a static comparison on VideoTrackInfo; kind 4 does the same with its
            // quality comparison.
            3 -> return VideoTrackInfo.compareNonQualityPreferences((lhs as VideoTrackInfo), rhs as VideoTrackInfo)
            4 -> return VideoTrackInfo.compareQualityPreferences((lhs as VideoTrackInfo), rhs as VideoTrackInfo)
            5 -> {
                val left = lhs as com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo
                val right = rhs as com.google.android.exoplayer2.ui.SpannedToHtmlConverter.SpanInfo
                // Descending on start, then openingTag, then closingTag. A later field decides only when all earlier
                // ones tie.
                var result = Integer.compare(right.start, left.start)
                if (result == 0) {
                    result = right.openingTag.compareTo(left.openingTag)
                    if (result == 0) {
                        result = right.closingTag.compareTo(left.closingTag)
                    }
                }
                return result
            }
            6 -> {
                val left = lhs as AccountsBean
                // Ascending by permission actor. Equal actors yield 0.
                return left.permission.actor.compareTo((rhs as AccountsBean).permission.actor)
            }
            7 -> return BY_VALUE.compare( // BaseAssetsPresenter.compareByBalanceValue's order
                lhs as WalletTokenTable,
                rhs as WalletTokenTable
            )
            8 -> {
                val left = lhs as MediaFolder
                val right = rhs as MediaFolder
                // only ordered when both carry content
                return if (left.cue != null && right.cue != null) {
                    Integer.compare(right.priority, left.priority)
                } else {
                    0
                }
            }
            // Ascending by token symbol using String.compareTo, which is case-sensitive, so
            // uppercase letters sort before lowercase.
            9 -> return (lhs as WalletTokenTable).token.symbol.compareTo((rhs as WalletTokenTable).token.symbol)
            10 -> {
                val left = lhs as TickerBean
                val right = rhs as TickerBean
                // Highest riseRate comes first. Equal rates yield 0.
                return right.riseRate.compareTo(left.riseRate)
            }
            11 -> {
                val left = lhs as AccountWrapper<*, *>
                val right = rhs as AccountWrapper<*, *>
                // ordered by the sort value of each account's network, EOS when unknown
                val leftSort = Network.getByChainName((left.item as ChainTypeBackupAccount).chainType, Network.EOS).sort
                // Returns -1 when the right network's sort is at least the left one's, and 1
                // otherwise. For example, left sort 1 and right sort 3 give 3 - 1 = 2, which is
                // not negative, so the result is -1 and the left account comes first.
                return if (!(Network.getByChainName((right.item as ChainTypeBackupAccount).chainType, Network.EOS).sort - leftSort < 0.0)) -1 else 1
            }
            else -> {
                // A token's value is its balance times its price as a BigDecimal, or zero when
                // either string is null or empty. Higher value sorts first. For example, balance 2
                // at price 3 (value 6) as lhs against a token with no price (value 0) gives 0
                // compared with 6, which is -1, so lhs stays first.
                var tokenA = lhs as WalletTokenTable
                var tokenB = rhs as WalletTokenTable
                // A non-empty balance or price that is not a numeric string makes the BigDecimal
                // constructor throw NumberFormatException.
                var aValue = if (TextUtils.isEmpty(tokenA.token.price) || TextUtils.isEmpty(tokenA.balance)) BigDecimal.ZERO else BigDecimal(
                    tokenA.balance
                ).multiply(
                    if (tokenA.token.price != null) {
                        BigDecimal(tokenA.token.price)
                    } else {
                        null
                    }
                )

                var bValue= if (TextUtils.isEmpty(tokenB.token.price) || TextUtils.isEmpty(tokenB.balance)) BigDecimal.ZERO else BigDecimal(tokenB.balance).multiply(
                    if (tokenB.token.price != null) {
                        BigDecimal(tokenB.token.price)
                    } else {
                        null
                    }
                )


                var result = bValue.compareTo(aValue)

                // Only a tie at zero falls through to further keys. The larger raw balance then
                // comes first, for example balance 7 ahead of 5 when neither has a price, and
                // remaining ties are ordered ascending by symbol. Equal non-zero values return 0.
                if (result == 0 && bValue.compareTo(BigDecimal.ZERO) == 0) {
                    result =  BigDecimal(if (TextUtils.isEmpty(tokenB.balance)) "0" else tokenB.balance).compareTo(BigDecimal(if (TextUtils.isEmpty(tokenA.balance)) "0" else tokenA.balance))

                    if(result == 0){
                        result = tokenA.token.symbol.compareTo(tokenB.token.symbol)
                    }
                }

                return result
            }
        }
    }
}
