package app.wallet4

import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter

internal class AccountNameStatusCallback(private val presenter: IostAccountCreatePresenter, private val account: String) :
    CreateAccountPresenter.AccountCallback {
    /**
     * Only the name status is reported. Unlike AccountNameRegisterCallback, this dismisses no
     * dialog and never navigates. An answer for a name that the field no longer holds is dropped.
     */
    override fun onAccountCallback(taken: Boolean) {
        if (presenter.view?.accountET()?.text.toString() != account) return
        if (taken) {
            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CannotUse)
        } else {
            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CanUse)
        }
    }
}
