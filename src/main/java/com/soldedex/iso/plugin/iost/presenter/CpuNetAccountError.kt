/*
 * Callback that stops the refresh spinner and prints the exception after a failed account fetch.
 */
package com.soldedex.iso.plugin.iost.presenter

internal class CpuNetAccountError(
    private val presenter: CpuNetManagePresenter,
    private val e: Exception
) : Function0<Unit> {

    override fun invoke() {
        presenter.view?.refreshLayout?.finishRefresh()
        e.printStackTrace()
    }
}
