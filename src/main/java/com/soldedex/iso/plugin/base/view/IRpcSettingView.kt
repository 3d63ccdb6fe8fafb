package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable

interface IRpcSettingView : IBaseView {

    fun setNetworkList(list: List<NetworkTable>)

    /**
     * The wallet in use, null when there is none (no network is marked then).
     */
    fun setNowWallet(nowWallet: WalletTable?)

}
