/*
 * Handles the back and confirm clicks of the backup screen. Action 0 closes the screen unless a
 * merge is running. Any other action starts a merge of the selected wallets, but only in merge
 * mode and only when at least one wallet is selected. The merge marks the activity busy, swaps the
 * visible layouts for a progress view, and runs WalletActionHandler with code 4 in the background.
 * Both subscriptions are registered with the activity.
 */
package app.listener

import android.view.View
import app.callback.ActionDispatcher
import app.wallet4.WalletActionHandler
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable
import io.solvotec.application.view.activity.TorraVelBackupActivity
import io.solvotec.application.view.activity.TorraVelManageActivity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

class TorraVelBackupClickListener(val activity: TorraVelBackupActivity, val action: Int) : View.OnClickListener {

    override fun onClick(it: View?) {
        when (action) {
            0 -> {
                // busy is set when a merge starts and is not cleared here, so back clicks are
                // ignored for as long as it stays true.
                if (activity.busy) {
                    return
                }
                activity.finish()
            }
            else -> {
                val selectedWallets: List<WalletTable> = activity.walletFragment.getSelectedWallets()
                // If merge mode is off or no wallet is selected, the click does nothing.
                if (TorraVelManageActivity.getInstance().isMergeMode() && selectedWallets.isNotEmpty()) {
                    activity.busy = true
                    // The progress bar is reset to 0 and only the progress side stays visible, so
                    // the confirm button cannot start a second merge.
                    activity.binding.progressBar.progress = 0
                    activity.binding.rightLayout.visibility = View.VISIBLE
                    activity.binding.leftLayout.visibility = View.GONE
                    activity.binding.confirmButton.visibility = View.GONE
                    activity.binding.noteText.text = activity.getString(R.string.backup_txt_merge)

                    // The merge runs on the io scheduler and emits on the main thread through the
                    // subject. ActionDispatcher handles each emission and TorraVelBackupConsumer
                    // handles errors. The subscription is registered with the activity for
                    // disposal.
                    val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
                    Observable.create(WalletActionHandler(activity, selectedWallets, 4))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ subject.onNext(it!!) }, { subject.onError(it) }, { subject.onComplete() })
                        .also {
                            // The source subscription is registered separately from the subject
                            // subscription below, so disposing the activity's subscriptions stops
                            // both the merge work and its handlers.
                            activity.addDisposable(it)
                        }
                    subject.subscribe(
                        ActionDispatcher(activity, selectedWallets, 22),
                        TorraVelBackupConsumer(activity, 1),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                        .also {
                            activity.addDisposable(it)
                        }
                }
            }
        }
    }
}
