/*
 * Stores a non-null ramInfo as the view's ram, where buyRam reads buy_price; a null ramInfo or
 * view changes nothing.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.netcore.bean.iost.RamInfo

class RamMarketUpdater(val ramInfo: RamInfo?, val presenter: RamManagePresenter) : () -> Unit {
    override fun invoke() {
        ramInfo?.let {
            presenter.view?.ram = it
        }
    }
}
