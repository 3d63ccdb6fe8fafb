/*
 * Handles the result of a wallet sync for the cloud-backup presenter. The emitted list holds the
 * wallets that failed, so an empty list shows a success toast and a non-empty one opens the
 * failure dialog listing them. In both cases the data is refreshed.
 */
package app.wallet4

import app.dialog3.ToastHelper
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.table.WalletTable

internal class WalletSyncObserver(private val presenter: WalletCloudBackupPresenter) : io.reactivex.Emitter<Any> {

    override fun onNext(o: Any) {
        val accounts = o as List<WalletTable>
        //同步钱包是否成功
        if (accounts.isEmpty()) {
            ToastHelper.getInstance().showToast(AppUtils.getApplication().getString(R.string.wallet_backup_syn_accounts_success), ToastHelper.ToastType.SUCCESS)
        } else {// 这些钱包同步失败
            val message = presenter.view?.getContext()!!.getString(R.string.wallet_backup_these_wallet_syn_fail)
            presenter.showAccountsOptionFailDialog(message, accounts)
        }
        presenter.refreshData()
    }

    override fun onError(error: Throwable) {
        ToastHelper.getInstance().showToast(AppUtils.getApplication().getString(R.string.wallet_backup_syn_accounts_fail), ToastHelper.ToastType.INFO)
        // An error shows an info toast instead and skips refreshData.
        presenter.loadingDialog.dismiss()
    }

    override fun onComplete() {
        // Completion and onError both dismiss the loading dialog.
        presenter.loadingDialog.dismiss()
    }
}
