/*
 * Callback that stops the view's refresh animation, then stores the received account on the view
 * and calls getLoading, or shows an HTTP error toast if the account is null.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.iost.Account
import app.dialog3.ToastHelper

class VoteMessageAccountAction(private val presenter: RamManagePresenter, private val account: Account?) : () -> Unit {
    override fun invoke() {
        presenter.view?.refreshLayout?.finishRefresh()
        if (account != null) {
            presenter.view?.accountResponse = account
            presenter.getLoading()
        } else {
            ToastHelper.instance.show(R.string.cpunet_err_http)
        }
    }
}
