/*
 * Long-click handler for a record row that shows ShowContactDialogCoroutine for that record inside
 * the activity's lifecycleScope.
 */
package sollaza.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.soldedex.iso.dbcore.table.TransferRecordTable
import io.solvotec.application.view.sollaza.activity.LockUpActivity
import io.solvotec.application.view.sollaza.activity.ShowContactDialogCoroutine
import kotlinx.coroutines.launch

class RecordLongClickListener(private val adapter: LockUpActivity.RecordAdapter, private val record: TransferRecordTable) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {

        // Launching in lifecycleScope cancels the dialog coroutine if the activity is destroyed.
        adapter.activity.lifecycleScope.launch { ShowContactDialogCoroutine(adapter.activity, record).show() }

        // Returning true consumes the long click, so no ordinary click follows.
        return true

    }

}
