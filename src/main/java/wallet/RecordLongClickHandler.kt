/*
 * Forwards a long press on a transfer record row to the fragment's long click listener, passing
 * the row position and record.
 */
package wallet

import android.view.View
import com.soldedex.iso.dbcore.table.TransferRecordTable

class RecordLongClickHandler(
    private val fragm: TransferRecordFragment,
    private val pos: Int,
    private val rec: TransferRecordTable,
    private val t: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        when (t) {
            0 -> fragm.onLongClickListener?.onLongClickListener(pos, rec)
            else -> fragm.onLongClickListener?.onLongClickListener(pos, rec)
        }
        // Returning true consumes the long press, even when no listener is set.
        return true
    }
}
