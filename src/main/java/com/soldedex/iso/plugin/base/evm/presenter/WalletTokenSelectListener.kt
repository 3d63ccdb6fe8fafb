/*
 * Applies the token picked in a SelectTokenDialog to the transfer form. The chosen row updates the
 * view's token fields, clears the amount, refreshes the balance and tells the presenter, and then
 * the dialog is closed.
 */
package com.soldedex.iso.plugin.base.evm.presenter

import android.view.View
import com.soldedex.iso.dbcore.constant.Token
import com.soldedex.iso.dbcore.table.WalletTokenTable
import app.dialog.SelectTokenDialog

class WalletTokenSelectListener(private val presenter: TransferPresenter) :
    SelectTokenDialog.DetermineListener {

    override fun onDetermine(select: Int) {
        // select indexes tokenLists directly, so it must be a valid position in that list.
        val data: WalletTokenTable = presenter.view?.tokenLists!![select]
        presenter.view?.tvType?.text = data.token.name
        presenter.view?.name = data.token.name
        presenter.view?.tokenIcons = data.token.icon
        presenter.view?.ITokenAddress = data.token.address
        presenter.view?.tokenTables = Token.getByNetworkId(
            data.token.networkId, Token.ETH
        )
        presenter.view?.editedMoney?.setText("")
        //更新蓝 关于余额
        presenter.balance()
        presenter.onCurrentTokenChanged(data.token)
        // The advanced settings block is shown only for the network's main token.
        presenter.view?.ethAdvancedSettingsLayout?.visibility =
            if (Token.isMainToken(data.token)) View.VISIBLE else View.GONE
        //关闭对话框
        presenter.dialog?.dismiss()
    }
}
