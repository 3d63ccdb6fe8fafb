/*
 * Handles three click actions on the wallet data-manage screen. Action 0 closes the screen unless
 * loading is in progress. Action 1 imports the selected wallets, first showing a warning dialog
 * when a USDT-chain wallet is selected and the user has not turned the warning off. Any other
 * action switches the layout to a progress footer. It then streams the unselected wallets through
 * an IO-thread observable into a replay subject whose results feed the import handler. Every
 * subscription is handed to activity.addDisposable.
 */
package app.listener

import android.view.View
import app.dispatch.ActionDispatcher
import app.callback.ListSubscribeAction
import app.feature.TaskHandler as ImportResultConsumer
import app.prefs.PreferenceStore
import app.util.AppUtils
import app.dialog3.ConfirmCheckDialog
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.table.WalletTable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import io.solvotec.application.view.activity.TorraVelDataManageActivity

class TorraVelClickListener2(
    private val activity: TorraVelDataManageActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> if (!activity.loading) {
                activity.finish() //关闭界面
            }

            1 -> {
                val t = activity.walletFragment.getSelectedWallets()
                val usdt =
                    t.firstOrNull { Network.USDT.chainName == it.network.chainName }
                // A missing preference reads as false, so the warning appears until the user ticks
                // the don't-show-again box.
                if (usdt != null && PreferenceStore.get(
                        "import_usdt_box_no_warn",
                        false
                    ) as Boolean == false
                ) {
                    // On confirm the dialog runs ActionDispatcher with the same selected list and
                    // code 26. Without confirmation, nothing is imported from this branch.
                    ConfirmCheckDialog(
                        activity,
                        "checkBackupUsdtDialog",
                        AppUtils.getApplication().getString(R.string.dialog_txt_title_hint),
                        AppUtils.getApplication()
                            .getString(R.string.merge_usdt_cloud_import_warn_content),
                        AppUtils.getApplication().getString(R.string.cancel),
                        AppUtils.getApplication().getString(R.string.confirm),
                        null,
                        ActionDispatcher(activity, t, 26),
                        false,
                        AppUtils.getApplication()
                            .getString(R.string.wallet_no_again_alert)
                    ).show()
                } else {
                    //不需要提示
                    activity.importWallets(t) //继续导入
                }
            }

            else -> {
                val wallets = activity.walletFragment.getSelectedWallets()
                // An empty selection returns before any layout change, so loading stays false.
                if (wallets.isNullOrEmpty()) {
                    return
                }
                activity.loading = true
                activity.binding.loadingBar.progress = 0

                activity.binding.headerLayout.visibility = View.GONE
                activity.binding.bottomLayout.visibility = View.GONE
                activity.binding.thirdButton.visibility = View.GONE

                activity.binding.footerLayout.visibility = View.VISIBLE
                activity.binding.subtitleText.text = activity.getString(R.string.box_data_txt_handle)

                // 未选中的钱包
                val walletRemoved = ArrayList<WalletTable>().apply {
                    addAll(activity.wallets)
                    removeAll(wallets)
                }
                // A ReplaySubject keeps every emission, so the consumer subscribed on the next
                // statement still receives values the IO source produced before it attached.
                val subject = ReplaySubject.create<Pair<List<WalletTable>, ByteArray>>()
                Observable.create(ListSubscribeAction(walletRemoved, 21))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subject::onNext, subject::onError, subject::onComplete).let { activity.addDisposable(it) }
                // Emissions go to the import handler for the selected wallets. Errors go to
                // NetworkWalletLoader.
                val disposable = subject.subscribe(
                    ImportResultConsumer(activity, wallets, 2),
                    NetworkWalletLoader(activity, 1)
                )

                activity.addDisposable(disposable)
            }
        }
    }
}
