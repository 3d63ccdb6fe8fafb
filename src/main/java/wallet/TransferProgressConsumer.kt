/*
 * Turns each emitted tick value into a confirmation status and progress for a transfer record,
 * then refreshes that record's row. The emitted Long is stored on the fragment, and each base
 * chain compares it with a chain-specific threshold field on the same fragment. When the resulting
 * status is no longer the Packaging ordinal, the record is saved and the shared disposable is
 * disposed, which ends further updates.
 */
package wallet

import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.netcore.bean.TransferStatus
import app.wallet.flash.AmountFormatUtil
import app.util.Logger2
import kotlin.jvm.internal.Ref
import kotlin.math.min
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.adapter.AdapterHolder

/**
 * 记录进度消化
 */
class TransferProgressConsumer(
    private val f: TransferRecordFragment,
    private val r: TransferRecordTable,
    private val network: NetworkTable,
    private val adapter: AdapterHolder<TransferRecordTable, *>,
    private val pos: Int,
    private val disposable: Ref.ObjectRef<Disposable?>
) : Consumer<Any> {

    override fun accept(t: Any) {
        val new = t as Long
        // Storing the tick first means all the comparisons below use the newest value.
        f.lastLoadTime = new
        // 无确认区块为 2，已达到所需确认数为 1，其余为 3
        val status = if (r.confirmation == 0L) 2 else {
            when {
                // Example: confirmation 100, threshold 12, latest 110 gives 112 > 110, so status
                // 3; at 112 it becomes 1.
                network.baseChainId == BaseChain.ETH.id -> if (r.confirmation + f.itemPaddingStart <= f.lastLoadTime) 1 else 3
                network.baseChainId == BaseChain.BTC.id -> if (r.confirmation + f.pageSize <= f.lastLoadTime) 1 else 3
                network.baseChainId == BaseChain.EOS.id -> if (r.confirmation + f.itemWidth <= f.lastLoadTime) 1 else 3
                network.baseChainId == BaseChain.TRON.id -> if (r.confirmation + f.itemPaddingTop <= f.lastLoadTime) 1 else 3
                network.baseChainId == BaseChain.IOST.id -> if (r.confirmation + f.itemHeight <= f.lastLoadTime) 1 else 3
                else -> 3
            }
        }
        // The difference is truncated to Int; with confirmation 0 it equals the latest value.
        val between = (f.lastLoadTime - r.confirmation).toInt()
        // The same per-chain field serves as the threshold above and as the progress total here;
        // chains not listed get 0.
        val total = when {
            network.baseChainId == BaseChain.ETH.id -> f.itemPaddingStart
            network.baseChainId == BaseChain.BTC.id -> f.pageSize
            network.baseChainId == BaseChain.EOS.id -> f.itemWidth
            network.baseChainId == BaseChain.TRON.id -> f.itemPaddingTop
            network.baseChainId == BaseChain.IOST.id -> f.itemHeight
            else -> 0
        }
        val progress = AmountFormatUtil.calculateProgress(between, total)
        r.status = status
        // Whatever calculateProgress returns, the stored progress is capped at 100.
        r.progress = min(progress, 100)
        r.seq = 1L
        Logger2.log(
            "getRecordTransaction",
            "chain=${Network.getByNetWorkId(r.networkId, Network.BTC).chainName} status=${r.status} " + " progress=${r.progress}" +
                    " lastBlockNum=${f.lastLoadTime}  ${r.confirmation}"
        )
        Logger2.log(
            "getRecordTransaction",
            "--status=${r.status}  progress=${r.progress}"
        )
        // The row is redrawn on every tick, before any save.
        adapter.notifyItemChanged(pos)
        // The disposable is held in a shared reference so this consumer can cancel its own
        // subscription once the record is final.
        if (r.status != TransferStatus.Packaging.ordinal) {
            f.saveRecord(r)
            disposable.element?.dispose()
        }
    }
}
