package io.solvotec.application.view.sollaza.activity

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.plugin.eos.presenter.bean.SollazaLockUpDetail
import app.util.GsonUtils
import app.dialog3.ToastHelper

class LockUpTransferAction(
    private val activity: LockUpActivity,
    private val lockUpDetail: SollazaLockUpDetail
) : () -> Unit {

    override fun invoke() {
        // Watch wallets get a toast and never reach the transfer screen; a null wallet is not
        // treated as watch-only and proceeds.
        if (activity.viewModel.getWallet()?.isWatcherWallet() == true) {
            ToastHelper.instance.show(R.string.transfer_with_watcher_tips)
        } else {
            // The detail is sent as JSON under "sollaza_lock_trans"; token name and address are
            // passed as null when walletToken or its token is null.
            com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/main/activity/imported/transfer")
                .withString("token_Name", activity.viewModel.getWalletToken()?.token?.symbol)
                .withString("token_Address", activity.viewModel.getWalletToken()?.token?.address)
                .withString("sollaza_lock_trans", GsonUtils.toJson(lockUpDetail))
                .navigation()
        }
    }

}
