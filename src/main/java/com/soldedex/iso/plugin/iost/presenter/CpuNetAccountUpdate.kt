/*
 * Callback run with a fetched account; it always stops the refresh spinner, and only for a
 * non-null account stores it on the view, takes its balance as cpu_residue, then calls getLoading.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.netcore.bean.iost.Account
import java.math.BigDecimal

internal class CpuNetAccountUpdate(
    private val presenter: CpuNetManagePresenter,
    private val account: Account?
) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.refreshLayout?.finishRefresh()
        account?.let { acc ->
            presenter.view?.accountResponse = acc
            presenter.cpu_residue = BigDecimal(acc.balance)
            presenter.getLoading()
        }
    }
}
