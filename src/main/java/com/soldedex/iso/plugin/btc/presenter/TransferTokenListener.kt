/*
 * Applies the token picked in the selection dialog to the transfer view. It copies the token's
 * name, icon and address, clears the amount, reloads funds and then closes the dialog.
 */
package com.soldedex.iso.plugin.btc.presenter

import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import app.dialog.SelectTokenDialog

/**
 * 币种类型选择监听
 */
class TransferTokenListener(private val presenter: TransferPresenter) : SelectTokenDialog.DetermineListener {
    override fun onDetermine(select: Int) {
        // select must be a valid index into tokenLists, and tokenLists must not be null.
        val tableSelect: WalletTokenTable = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = tableSelect.token?.name
        presenter.view?.name = tableSelect.token.name
        presenter.view?.let { it.tokenIcons = tableSelect.token.icon }
        presenter.view?.let { it.ITokenAddress = tableSelect.token.address }
        // The network entry is looked up from the selected token's network id.
        presenter.view?.tokenTables = Token.getByNetworkId(tableSelect.token.networkId, Token.EOS)
        presenter.view?.editedMoney?.setText("")
        presenter.view?.setTokenAndAddress(tableSelect.token.name, tableSelect.token.address)
        // A token matched as USDT by name goes through checkUsdtList instead of a plain
        // getBalance.
        if (tableSelect.token?.name == Token.USDT.name) {
            presenter.checkUsdtList()
        } else {
            presenter.getBalance()
        }
        presenter.dialog?.dismiss()
    }
}
