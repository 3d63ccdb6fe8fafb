/*
 * Applies the token the user confirms in the select dialog. select indexes the view's token list.
 * The chosen token's name, icon and address go to the view, the amount field is cleared, the
 * balance is fetched again and the dialog closes.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.constant.Token
import app.dialog.SelectTokenDialog

class TokenSelectCallback(private val p: TransferPresenter) : SelectTokenDialog.DetermineListener {
    override fun onDetermine(select: Int) {
        val walletTokenTable = p.view?.tokenLists!![select]
        p.view?.tvType?.text = walletTokenTable.token.name
        p.view?.name = walletTokenTable.token.name
        p.view?.let { it.tokenIcons = walletTokenTable.token.icon }
        p.view?.let { it.ITokenAddress = walletTokenTable.token.address }
        p.view?.tokenTables = Token.getByNetworkId(walletTokenTable.token.networkId, Token.EOS)
        p.view?.editedMoney?.setText("")
        p.getBalance()
        p.dialog?.dismiss()
    }
}
