/*
 * Turns the asynchronous availability result for an entered account name into a status for the
 * input presenter's view. A blank field yields None whatever the result; otherwise true means the
 * name is taken (CannotUse) and false means CanUse.
 */
package app.wallet4

import com.soldedex.iso.plugin.base.view.CreateAccountView
import com.soldedex.iso.plugin.eos.presenter.CreateAccountPresenter
import com.soldedex.iso.uicore.widget.keyboard.KeyBoardCodeEditText

class AccountNameCheckCallback(val etName: KeyBoardCodeEditText?, val accountNamePresenter: InputAccountPresenter) : CreateAccountPresenter.AccountCallback {
    override fun onAccountCallback(status: Boolean) {
        // A null field or null text also counts as blank here, because isNullOrBlank is true for
        // null.
        if (!etName?.text.isNullOrBlank()) {
            //判断是否被占用
            if (status) {
                accountNamePresenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CannotUse)
            } else {
                accountNamePresenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.CanUse)
            }
        } else {
            accountNamePresenter.view?.onAccountNameStatus(CreateAccountView.AccountNameStatus.None)
        }
    }
}
