/*
 * When the user confirms a token in the selection dialog, copies that token's name, icon and
 * address into the transfer view, reloads its token tables for the same network, clears the typed
 * amount, refreshes the balance and closes the dialog.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.dialog.SelectTokenDialog
import com.soldedex.iso.dbcore.constant.Token

/**
 * Token selection callback
 */
class TokenSelectCallback(private val presenter: TransferPresenter) : SelectTokenDialog.DetermineListener {
    override fun onDetermine(select: Int) {
        // The select value is used directly as a list index, and the !! throws if the view or its
        // token list is null.
        val tokenTable = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = tokenTable.token.name
        presenter.view?.name = tokenTable.token.name
        presenter.view?.let { it.tokenIcons = tokenTable.token.icon }
        presenter.view?.let { it.ITokenAddress = tokenTable.token.address }
        presenter.view?.tokenTables = Token.getByNetworkId(tokenTable.token.networkId, Token.IOST)
        presenter.view?.editedMoney?.setText("")
        presenter.getBalance()
        presenter.dialog?.dismiss()
    }
}
