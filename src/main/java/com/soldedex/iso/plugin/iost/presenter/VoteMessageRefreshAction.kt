/*
 * Callback that only stops the view's refresh animation.
 */
package com.soldedex.iso.plugin.iost.presenter

class VoteMessageRefreshAction(private val presenter: RamManagePresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.refreshLayout?.finishRefresh()
    }
}
