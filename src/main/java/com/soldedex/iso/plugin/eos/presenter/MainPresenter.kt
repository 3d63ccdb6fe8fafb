/*
 * Presenter for the main view whose bind and detach hooks do nothing, so it adds nothing beyond
 * BasePresenter.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IMainView

class MainPresenter : BasePresenter<IMainView>() {
    override fun onBindView() {
    }

    override fun onDetachView() {
    }
}
