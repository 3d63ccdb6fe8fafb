/*
 * Handles the answer of an account-name availability check by closing the presenter's loading
 * dialog and then reporting the name status to the view. A taken name gets CannotUse plus an info
 * toast. A free name gets CanUse and opens the code register screen with the name and the chain id
 * and type.
 */
package app.wallet4

import app.dialog3.LoadingDialog
import app.dialog3.ToastHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter

internal class AccountNameRegisterCallback(
    private val presenter: IostAccountCreatePresenter,
    private val accountName: String
) : CreateAccountPresenter.AccountCallback {
    override fun onAccountCallback(taken: Boolean) {
        (presenter.progressDialog.value as LoadingDialog).dismiss()
        if (taken) {
            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CannotUse)
            ToastHelper.getInstance().show(
                R.string.wallet_account_checking,
                ToastHelper.ToastType.INFO
            )
        } else {
            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CanUse)
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/code/register")
                .withString("account_name", accountName)
                .withInt("chain_id", (presenter.networkTable?.id ?: Network.EOS.id))
                .withString("chain_type", presenter.networkTable?.chainName ?: Network.EOS.chainName)
                .navigation()
        }
    }
}
