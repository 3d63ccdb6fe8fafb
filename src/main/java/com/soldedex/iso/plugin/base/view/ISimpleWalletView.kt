/*
 * Shows the current wallet, which may be null. It receives success callbacks for a transfer with
 * its transaction id, for an authorization and for a login.
 */
package com.soldedex.iso.plugin.base.view

import androidx.fragment.app.FragmentManager
import com.soldedex.iso.dbcore.table.WalletTable

interface ISimpleWalletView : IBaseView {
    val fManager: FragmentManager?
    fun showNowWallet(nowWallet: WalletTable?)

    fun transferSuccess(txId: String)

    fun authorizeSuccess(contacts: String)

    fun loginSuccess()
}
