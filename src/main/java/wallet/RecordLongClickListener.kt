/*
 * Forwards a long press on a transfer record row to the fragment's long click listener, with its
 * position and record.
 */
package wallet

import android.view.View
import com.soldedex.iso.dbcore.table.TransferRecordTable

/**
 * 长按记录
 */
class RecordLongClickListener(
    private val v: TransferRecordFragment,
    private val pos: Int,
    private val tx: TransferRecordTable
) : View.OnLongClickListener {
    override fun onLongClick(vi: View): Boolean {
        v.onLongClickListener?.onLongClickListener(pos, tx)
        // Always consumes the event.
        return true
    }
}
