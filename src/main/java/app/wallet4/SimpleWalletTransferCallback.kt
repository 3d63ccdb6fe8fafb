/*
 * Answers a check on whether the current account can run a SimpleWallet transfer. Cancel shows a
 * toast naming the transfer's from account, with a PresenterDismissDispatcher of kind 8 attached;
 * confirm opens the simple wallet screen carrying the transfer and closes the scan view.
 */
package app.wallet4

import app.dialog3.ToastHelper
import app.image.CheckerListener
import app.util.AppUtils
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.base.evm.presenter.PresenterDismissDispatcher
import com.soldedex.iso.plugin.base.util.SimpleWallet

class SimpleWalletTransferCallback(val transfer: SimpleWallet.Transfer, val presenter: ScanPresenter) : CheckerListener {
    override fun cancel() {
        ToastHelper.getInstance().show(AppUtils.getApplication().getString(R.string.please_exchange_account_hint, transfer.from), ToastHelper.ToastType.NONE, 1, PresenterDismissDispatcher(presenter, 8))
    }

    override fun onConfirm() {
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/simplewallet").withParcelable("transfer", transfer).navigation()
        presenter.view?.finish()
    }

}
