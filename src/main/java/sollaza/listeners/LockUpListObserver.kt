/*
 * LiveData observer for LockUpActivity whose mode decides the payload type. Mode 0 expects a
 * Boolean and only ends the refresh animation. Any other mode appends the received records to the
 * activity list and redraws the adapter.
 */
package sollaza.listeners

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.table.TransferRecordTable
import io.solvotec.application.view.sollaza.activity.LockUpActivity

class LockUpListObserver(private val activity: LockUpActivity,private val mode: Int) : Observer<Any> {

    override fun onChanged(result: Any) {

        when (mode) {

            0 -> {

                // The cast throws if mode 0 receives a non-Boolean; the value itself is not used.
                val refreshState = result as Boolean

                activity.binding.refreshLayout.finishRefresh()

            }
            else -> {

                val recordList = result as List<TransferRecordTable>

                // Appending keeps earlier records in the list.
                activity.recordList.addAll(recordList)
                activity.recordAdapter.notifyDataSetChanged()
                activity.updateRefreshState(recordList.size)

            }
        }

    }

}
