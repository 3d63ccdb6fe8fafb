/*
 * Watches the account-name field: every edit resets the name status, and once the trimmed field
 * reaches five characters the listener shows a loading status and asks the presenter whether the
 * name exists, with a callback bound to that name.
 */
package app.wallet4

import android.text.Editable
import android.text.TextWatcher
import com.soldedex.iso.plugin.base.view.CreateAccountView

/**
 * Listener to detect whether the account name exists.
 */
class AccountNameTextWatcher(private val presenter: IostAccountCreatePresenter) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
    }

    override fun afterTextChanged(editable: Editable) {
        // Reads the field from the view rather than the Editable; a detached view counts as length
        // 0, so no check starts.
        if ((presenter.view?.accountET()?.text?.toString()?.trim()?.length
                ?: 0) >= 5
        ) {
            val account = presenter.view?.accountET()?.text.toString()
            presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
            if (account.length >= 5) {
                presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.Loading)
                presenter.checkAccountExit(account, AccountNameStatusCallback(presenter, account))
                presenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.Loading)
            }
        }
    }

}
