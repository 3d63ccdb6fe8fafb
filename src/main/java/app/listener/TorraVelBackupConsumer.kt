/*
 * Consumes either the wallet list for the backup screen or a failure, chosen by mode. With
 * INIT_FLAG the value is the list of expandable wallet groups. It replaces the activity's
 * selectionItems, goes to the wallet fragment, and switches the screen between the list layout and
 * the empty layout. Any other mode treats the value as a Throwable, logs its trace and shows a
 * failure toast whose callback finishes the activity.
 */
package app.listener

import android.view.View
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.reactivex.functions.Consumer
import app.comparator.ExpandableItem
import wallet.WalletSelectFragment.TypeBean
import wallet.WalletSelectFragment.WalletBean

class TorraVelBackupConsumer(val activity: TorraVelBackupActivity, val mode: Int) : Consumer<Any?> {
    companion object {
        const val INIT_FLAG = 0
    }

    override fun accept(dataTemp: Any?) {
        when (mode) {
            INIT_FLAG -> {
                // Generics are erased, so this cast checks only for ArrayList; elements of another
                // type would fail only when they are read.
                val data = dataTemp as ArrayList<ExpandableItem<TypeBean, WalletBean>>
                // Clearing before addAll replaces the selection, so a repeated emission does not
                // duplicate entries.
                activity.selectionItems.clear()
                activity.selectionItems.addAll(data)
                activity.walletFragment.setData(data)
                // A non-empty list shows the list, header and buttons and hides the empty views;
                // an empty list does the reverse.
                if (data.isNotEmpty()) {
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.emptyLayout.visibility = View.GONE
                    activity.binding.headerLayout.visibility = View.VISIBLE
                    activity.binding.buttonLayout.visibility = View.VISIBLE
                    activity.binding.emptyTip.visibility = View.GONE
                } else {
                    activity.binding.recyclerView.visibility = View.GONE
                    activity.binding.emptyLayout.visibility = View.VISIBLE
                    activity.binding.headerLayout.visibility = View.GONE
                    activity.binding.buttonLayout.visibility = View.GONE
                    activity.binding.emptyTip.visibility = View.VISIBLE
                }
            }
            else -> {
                val throwable = dataTemp as Throwable
                // busy is reset on failure, and the backup failure is shown and closes the screen, as an upload error does.
                activity.busy = false
                throwable.printStackTrace()
                ToastHelper.getInstance().show(R.string.backup_txt_backup_fail, ToastHelper.ToastType.INFO, 0) { activity.finish() }
            }
        }

    }
}
