package com.soldedex.iso.plugin.eos.presenter

import a3.AddressDaoProvider
import androidx.camera.core.impl.h_2
import com.soldedex.iso.dbcore.constant.Token
import app.dialog.SelectListDialog

class TokenSelectCallback(private val p: TransferPresenter) : SelectListDialog.DetermineListener {
    override fun onDetermine(select: Int) {
        // select must be a valid index into tokenLists. The !! throws if the view or the list is
        // null.
        val walletTokenTable = p.view?.tokenLists!![select]
        p.view?.tvType?.text = walletTokenTable.token.name
        p.view?.setName(walletTokenTable.token.name)
        p.view?.let { h_2.h(walletTokenTable, it) }
        p.view?.let { AddressDaoProvider.bindTokenInfo(walletTokenTable, it) }
        p.view?.tokenTables = Token.getByNetworkId(walletTokenTable.token.networkId, Token.getEOS())
        // The amount is cleared and the balance reloaded for the newly chosen token before the
        // dialog closes.
        p.view?.editedMoney?.text = ""
        p.getBalance()
        p.dialog?.dismiss()
    }
}
