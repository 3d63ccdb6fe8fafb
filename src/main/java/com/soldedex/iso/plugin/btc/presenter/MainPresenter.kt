/*
 * Presenter for the BTC main view; binding and detaching do nothing.
 */
package com.soldedex.iso.plugin.btc.presenter

import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IMainView

class MainPresenter : BasePresenter<IMainView>() {
    override fun onBindView() {
    }

    override fun onDetachView() {
    }
}
