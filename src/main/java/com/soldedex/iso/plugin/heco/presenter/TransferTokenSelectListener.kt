/*
 * Applies the token picked in the select dialog to the transfer screen. It copies the token's
 * name, icon and address into the view and looks up the network token from its networkId, passing
 * Token.HECO. It clears the amount, then refreshes the balance and the default gas limit, shows
 * advanced settings only for the main token, and closes the dialog.
 */
package com.soldedex.iso.plugin.heco.presenter

import androidx.core.view.isVisible

import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable

import app.dialog.SelectTokenDialog

class TransferTokenSelectListener(private val presenter: TransferPresenter) : SelectTokenDialog.DetermineListener {
    override fun onDetermine(select: Int) {
        val table: WalletTokenTable = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = table.token.name
        presenter.view?.name = table.token.name
        presenter.view?.let { it.tokenIcons = table.token.icon }
        presenter.view?.let { it.ITokenAddress = table.token.address }

        presenter.view?.tokenTables = Token.getByNetworkId(table.token.networkId, Token.HECO)
        presenter.view?.editedMoney?.setText("")
        presenter.balance()
        presenter.initDefaultGasLimit(table.token)
        presenter.view?.ethAdvancedSettingsLayout?.isVisible = Token.isMainToken(table.token)
        presenter.dialog?.dismiss()
    }
}
