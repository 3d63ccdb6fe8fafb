/*
 * Pushes a fetched account onto the frozen-assets view when both exist; otherwise it shows an
 * HTTP-error toast, but only while a view with a context remains.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.netcore.bean.iost.Account
import app.dialog3.ToastHelper

internal class FrozenAccountUiUpdate(
    private val account: Account?,
    private val presenter: FrozenAssetsPresenter
) : Function0<Unit> {

    override fun invoke() {
        val view = presenter.view
        if (account != null && view != null) {
            view.accountResponse = account
        } else {
            // A view with a context reaches the toast only when account is null, meaning the query
            // failed or returned nothing.
            val view1 = presenter.view
            // When there is no view or context, no toast is
            // shown then.
            if (view1?.getContext() == null) return
            ToastHelper.getInstance().showResource(R.string.cpunet_err_http)
        }
    }
}
