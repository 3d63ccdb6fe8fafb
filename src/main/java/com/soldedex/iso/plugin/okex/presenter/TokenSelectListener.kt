/*
 * Applies the token picked in the selection dialog to the transfer view. It sets the label,
 * showing "OEC" for the OKEX chain name, along with the symbol, icon, address and token table. It
 * then clears the amount, refreshes the balance and default gas limit, and closes the dialog.
 */
package com.soldedex.iso.plugin.okex.presenter

import android.view.View
import com.soldedex.iso.dbcore.constant.Network
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import dialog.SelectDialog

/**
 * 选择代币监听
 * presenter -> classname交易类
 */
class TokenSelectListener(private val presenter: TransferPresenter) :
    SelectDialog.OnDetermineListener {

    override fun onDetermine(select: Int) {
        // select indexes tokenLists directly, and a null view or list makes the !! throw.
        val table: WalletTokenTable = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = if (table.token.name == Network.OKEX.chainName) "OEC" else table.token.name
        presenter.view?.name = table.token.symbol
        presenter.view?.let { it.tokenIcons = table.token.icon }
        presenter.view?.let { it.ITokenAddress = table.token.address }
        presenter.view?.tokenTables = Token.getByNetworkId(table.token.networkId,Token.OKEX)
        presenter.view?.editedMoney?.text = ""
        presenter.balance()
        presenter.initDefaultGasLimit(table.token)
        // Advanced gas settings are shown only for the chain's main token.
        presenter.view?.ethAdvancedSettingsLayout?.visibility = if (Token.isMainToken(table.token)) View.VISIBLE else View.GONE
        presenter.dialog?.dismiss()
    }
}
