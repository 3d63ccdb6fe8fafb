/*
 * Dialog listener that treats the chosen row as an index into the same list the dialog showed,
 * closes the dialog, then calls getBuyedeem for type 1 or getSellRam for type 2.
 */
package com.soldedex.iso.plugin.iost.presenter

import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog3.PowerSelectDialog

class WalletPublicSelectListener(private val list: List<WalletDataTable>, private val dialogSelect: PowerSelectDialog, private val type: Int, private val presenter: RamManagePresenter) : PowerSelectDialog.OnPowerSelectListener {
    override fun onDetermine(select: Int) {
        val data = list[select]
        dialogSelect.dismiss()
        when (type) {
            1 -> presenter.getBuyedeem(selectPublics = data)
            2 -> presenter.getSellRam(selectPublics = data)
        }
    }
}
