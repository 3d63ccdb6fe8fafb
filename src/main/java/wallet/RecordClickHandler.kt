/*
 * Forwards a click on a transfer record row to the fragment's item click listener, passing the row
 * position and record; nothing happens while no listener is set.
 */
package wallet

import android.view.View
import com.soldedex.iso.dbcore.table.TransferRecordTable

class RecordClickHandler(
    private val fragm: TransferRecordFragment,
    private val pos: Int,
    private val rec: TransferRecordTable,
    private val t: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Both branches make the same call, so t does not change the outcome.
        when (t) {
            0 -> fragm.onItemClickListener?.onClick(pos, rec)
            else -> fragm.onItemClickListener?.onClick(pos, rec)
        }
    }
}
