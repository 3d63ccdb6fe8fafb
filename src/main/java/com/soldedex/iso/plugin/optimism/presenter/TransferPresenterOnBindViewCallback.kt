/*
 * Applies a token picked in the selection dialog to the transfer screen. It copies the token's
 * name, icon and address into the view, looks up its token entry by network id, clears the amount,
 * refreshes balance and default gas limit for the new token, and closes the dialog.
 */
package com.soldedex.iso.plugin.optimism.presenter

import android.view.View
import com.soldedex.iso.dbcore.constant.Token
import app.dialog.SelectTokenDialog

class TransferPresenterOnBindViewCallback(private val presenter: TransferPresenter) : SelectTokenDialog.DetermineListener {

    override fun onDetermine(select: Int) {
        // select indexes tokenLists directly; an index outside it throws.
        val table = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = table.token.name
        presenter.view?.name = table.token.name
        presenter.view?.let {
            it.tokenIcons = table.token.icon
        }
        presenter.view?.let {
            it.ITokenAddress = table.token.address
        }
        presenter.view?.tokenTables = Token.getByNetworkId(table.token.networkId, Token.OPTIMISM)
        // The old amount belongs to the previous token, so it is cleared.
        presenter.view?.editedMoney?.setText("")
        presenter.balance()
        presenter.initDefaultGasLimit(table.token)
        // Advanced gas settings are shown only for the main token.
        presenter.view?.ethAdvancedSettingsLayout?.visibility = if (Token.isMainToken(table.token)) View.VISIBLE else View.GONE
        presenter.dialog?.dismiss()
    }
}
