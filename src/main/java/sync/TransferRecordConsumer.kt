package sync

import app.adapter.AdapterHolder
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.netcore.bean.TransferRecord
import com.soldedex.iso.netcore.bean.TransferStatus
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Optional
import kotlin.jvm.internal.Ref
import wallet.TransferRecordFragment

/**
 * Takes each polled answer for a transfer that waits for confirmation: once the chain knows it,
 * the row gets its block, fee and status; a status other than WaitConfirm is saved and ends the
 * polling (Packaging rows then poll the chain progress when they are bound again).
 */
class TransferRecordConsumer(
    private val record: TransferRecordTable,
    private val adapter: AdapterHolder<TransferRecordTable, *>,
    private val pos: Int,
    private val fragment: TransferRecordFragment,
    private val disposable: Ref.ObjectRef<Disposable?>
) : Consumer<Any?> {

    /** result is an Optional<TransferRecord> (empty while the chain does not know the transfer yet). */
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        val result = value as Optional<TransferRecord>
        if (!result.isPresent) return
        val answer = result.get()
        record.confirmation = answer.blockNum
        record.fee = answer.fee
        record.status = answer.status
        adapter.notifyItemChanged(pos)
        if (record.status != TransferStatus.WaitConfirm.ordinal) {
            fragment.saveRecord(record)
            disposable.element?.dispose()
        }
    }
}
