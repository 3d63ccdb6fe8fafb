/*
 * Handles two clicks on the cloud backup screen, chosen by action: 0 closes the activity, and any
 * other value selects, for every chain entry in the adapter, each backup account whose chain type
 * the network reports as usable, then refreshes the list and its selection summary.
 */
package app.listener

import android.view.View
import app.market.WalletBackupAdapter
import backup.ChainTypeBackupAccount
import com.soldedex.iso.dbcore.constant.Network
import io.solvotec.application.view.activity.BackupCloudWalletActivity

/**
 * 返回或全选可用backup account的点击事件
 * @param activity BackupCloudWalletActivity
 */
class BackupWalletClickListener(private val activity: BackupCloudWalletActivity,private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(action){
            0->{
                activity.finish()
            }
            else->{
                val adapter: WalletBackupAdapter = activity.adapter
                //选中每条链下网络可用的BackupAccount
                adapter.items.forEach {
                    val list = (it.value as ChainTypeBackupAccount)
                    // Clearing first means repeated clicks replace the selection instead of adding
                    // duplicates.
                    list.currAccounts.clear()
                    list.accounts.filter { account-> Network.canUse(account.chainType) }.toList().apply {
                        list.currAccounts.addAll(this)
                    }
                }
                adapter.notifyDataSetChanged()
                adapter.updateSelectionSummary()
            }
        }
    }
}
