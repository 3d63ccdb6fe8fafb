/*
 * Applies a pick from the token-select dialog: it copies the chosen token's name, icon, address
 * and network onto the transfer view and clears the amount. It then refreshes the balance and gas
 * limit, toggles the advanced settings and closes the dialog.
 */
package com.soldedex.iso.plugin.polygon.presenter

import android.view.View
import com.soldedex.iso.dbcore.constant.Token
import app.dialog.SelectTokenDialog

class TokenSelectListener(private val transferPresenter: TransferPresenter) :
    SelectTokenDialog.DetermineListener {

    override fun onDetermine(select: Int) {
        // select indexes tokenLists directly; the !! throws if the view or its list is null.
        val table = transferPresenter.view?.tokenLists!![select]
        transferPresenter.view?.tvType?.text = table.token.name
        transferPresenter.view?.name = table.token.name
        table.run {
            transferPresenter.view?.let {
                it.tokenIcons = this.token.icon
            }
            transferPresenter.view?.let {
                it.ITokenAddress = this.token.address
            }
            // The network tables are resolved from the picked token's networkId, with
            // Token.POLYGON as the second argument.
            transferPresenter.view?.tokenTables =
                Token.getByNetworkId(table.token.networkId, Token.POLYGON)
        }
        transferPresenter.view?.editedMoney?.setText("")
        transferPresenter.balance()
        transferPresenter.initDefaultGasLimit(table.token)
        // Advanced gas settings stay visible only for the main token and are hidden for contract
        // tokens.
        transferPresenter.view?.ethAdvancedSettingsLayout?.visibility =
            if (Token.isMainToken(table.token)) View.VISIBLE else View.GONE
        transferPresenter.dialog?.dismiss()
    }
}
