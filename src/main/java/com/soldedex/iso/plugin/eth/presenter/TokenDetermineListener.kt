/*
 * Applies the token chosen in the selection dialog to the transfer screen. It copies the token's
 * name, icon and address into the view and clears the amount, then reloads the balance and default
 * gas limit, sets advanced-settings visibility and closes the dialog.
 */
package com.soldedex.iso.plugin.eth.presenter

import android.view.View
import com.soldedex.iso.dbcore.constant.Token
import app.dialog.SelectTokenDialog

class TokenDetermineListener(private val presenter: TransferPresenter) : SelectTokenDialog.DetermineListener {

    override fun onDetermine(select: Int) {

        // select indexes the view's tokenLists, so an index out of range throws.
        val walletTokenTable = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = walletTokenTable.token.name
        presenter.view?.name = walletTokenTable.token.name
        presenter.view?.let {
            it.tokenIcons = walletTokenTable.token.icon
        }


        presenter.view?.let {
            it.ITokenAddress = walletTokenTable.token.address
        }
        presenter.view?.tokenTables =
            Token.getByNetworkId(walletTokenTable.token.networkId, Token.ETH)
        // The amount is cleared before the balance reloads, so a value typed for the previous
        // token is not kept.
        presenter.view?.editedMoney?.setText("")

        presenter.balance()
        presenter.initDefaultGasLimit(walletTokenTable.token)
        // 仅当token为主链币时，才显示高级设置
        presenter.view?.ethAdvancedSettingsLayout?.visibility =
            if (Token.isMainToken(walletTokenTable.token)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        presenter.dialog?.dismiss()
    }
}
