/*
 * Applies a token picked in the select dialog to the transfer screen. It updates the symbol, name,
 * icon and bound wallet token, clears the amount, refreshes the balance and default gas limit, and
 * closes the dialog.
 */
package com.soldedex.iso.plugin.bsc.presenter

import android.view.View
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import app.dialog.SelectTokenDialog
import support.PresenterSupport

class TokenSelectListener(private val presenter: TransferPresenter) : SelectTokenDialog.DetermineListener {
    override fun onDetermine(select: Int) {
        // select is used as an index into tokenLists, so the list must be non-null and the index
        // in range, or this line throws.
        val tokenTable: WalletTokenTable = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = tokenTable.token.symbol
        presenter.view?.name = tokenTable.token.name
        presenter.view?.let { it.tokenIcons = tokenTable.token.icon }
        presenter.view?.let { PresenterSupport.bindWalletToken(tokenTable, it) }
        presenter.view?.tokenTables = Token.getByNetworkId(tokenTable.token.networkId,Token.BSC)

        presenter.view?.editedMoney?.text = ""
        presenter.balance()
        presenter.initDefaultGasLimit(tokenTable.token)
        // Advanced settings are shown only for the network's main token.
        presenter.view?.ethAdvancedSettingsLayout?.visibility = if (Token.isMainToken(tokenTable.token)) View.VISIBLE else View.GONE
        presenter.dialog?.dismiss()
    }
}
