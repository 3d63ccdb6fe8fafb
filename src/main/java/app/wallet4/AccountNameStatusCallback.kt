package app.wallet4

import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter

internal class AccountNameStatusCallback(private val presenter: IostAccountCreatePresenter) :
    CreateAccountPresenter.AccountCallback {
    /**
     * Only the name status is reported. Unlike AccountNameRegisterCallback, this dismisses no
     * dialog and never navigates.
     */
    override fun onAccountCallback(taken: Boolean) {
        if (taken) {
            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CannotUse)
        } else {
            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CanUse)
        }
    }
}
