/*
 * Observer that writes an updated TransferRecordTable into LockUpActivity's record list and
 * redraws only that row.
 */
package sollaza.listeners

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.table.TransferRecordTable
import io.solvotec.application.view.sollaza.activity.LockUpActivity

class RecordChangeObserver(
    private val activity: LockUpActivity,
    private val position: Int,
    private val adapter: LockUpActivity.RecordAdapter
    ) : Observer<Any> {

    override fun onChanged(result: Any) {

        val record = result as TransferRecordTable

        // The position is fixed at construction, so it must still index the same record when the
        // update arrives.
        activity.recordList[position] = record
        adapter.notifyItemChanged(position)

    }

}
