package com.soldedex.iso.plugin.base.view

import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable

interface IRpcSettingView : IBaseView {

    fun setNetworkList(list: List<NetworkTable>)

    /**
     * Takes a non-null wallet, so callers must resolve one before calling.
     */
    fun setNowWallet(nowWallet: WalletTable)

}
