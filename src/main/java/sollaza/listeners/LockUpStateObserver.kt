/*
 * LiveData observer for LockUpActivity that shares the mode layout of the list observer. Mode 0
 * takes a Boolean and ends the refresh. Other modes replace the whole record list with the result
 * and redraw the adapter.
 */
package sollaza.listeners

import androidx.lifecycle.Observer
import com.soldedex.iso.dbcore.table.TransferRecordTable
import io.solvotec.application.view.sollaza.activity.LockUpActivity

class LockUpStateObserver(private val activity: LockUpActivity,private val mode: Int) : Observer<Any> {

    override fun onChanged(result: Any) {

        when (mode) {

            0 -> {

                val refreshState = result as Boolean

                activity.binding.refreshLayout.finishRefresh()

            }
            else -> {

                val recordList = result as List<TransferRecordTable>

                // Clearing first makes the list match the latest result. For example, 20 shown
                // records and a 5-record result leave 5.
                activity.recordList.clear()
                activity.recordList.addAll(recordList)
                activity.recordAdapter.notifyDataSetChanged()
                activity.updateRefreshState(recordList.size)

            }
        }

    }

}
