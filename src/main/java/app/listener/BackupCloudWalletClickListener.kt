/*
 * Handles one click on the cloud wallet backup screen, with the action fixed by the type code
 * given at construction. Code 0 opens the password page through the screen's presenter, code 1
 * hides the header, and any other code clears the chosen accounts of every backup entry and then
 * refreshes the list and its summary.
 */
package app.listener

import android.view.View
import app.wallet4.CloudBackupPresenter
import backup.ChainTypeBackupAccount
import io.solvotec.application.view.activity.BackupCloudWalletActivity
import java.util.Objects

internal class BackupCloudWalletClickListener(
    private val activity: BackupCloudWalletActivity,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                // The cast throws ClassCastException if the screen's presenter is of another type.
                val presenter = activity.presenter as CloudBackupPresenter
                presenter.openPasswordPage()
            }
            1 -> {
                activity.binding.headerLayout.visibility = View.GONE
                Objects.requireNonNull(activity.presenter as CloudBackupPresenter)
            }
            else -> {
                // Every item's account is cast to ChainTypeBackupAccount, so an item with another
                // account type stops the loop with an exception.
                val adapter = activity.adapter
                adapter.items.forEach {
                    (it.account as ChainTypeBackupAccount).currAccounts.clear()
                }
                // The list is redrawn before the summary is recomputed, so both reflect the
                // now-empty selections.
                adapter.notifyDataSetChanged()
                adapter.updateSelectionSummary()
            }
        }
    }
}
