/*
 * Handles the power-select dialog's confirmation: the chosen wallet from data becomes the view's
 * selectPublic, getConfirm runs, and the dialog closes.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.dialog3.PowerSelectDialog
import com.soldedex.iso.dbcore.table.WalletDataTable

class WalletSelectListener(
    var presenter: TransferPresenter,  private val data: List<WalletDataTable>,
    private val dialogSelect: PowerSelectDialog,
) : PowerSelectDialog.OnPowerSelectListener{

    /**
     * select is used directly as an index into data, so it must lie within the list's range.
     */
    override fun onDetermine(select: Int) {
        presenter?.view?.selectPublic = data[select]
        presenter?.view?.getConfirm()
        dialogSelect.dismiss()
    }
}
