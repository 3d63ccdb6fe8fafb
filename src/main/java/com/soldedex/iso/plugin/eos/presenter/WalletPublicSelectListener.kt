/*
 * Handles a pick in the key-selection dialog. The chosen row goes into the shared Ref so the
 * caller sees it, the dialog closes, and then the presenter call chosen by type runs.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog3.PowerSelectDialog
import kotlin.jvm.internal.Ref

class WalletPublicSelectListener(
    private val selectPublics: Ref.ObjectRef<WalletDataTable>,
    private val list: List<WalletDataTable>,
    private val dialogSelect: PowerSelectDialog,
    private val type: Int,
    private val presenter: RamManagePresenter
) : PowerSelectDialog.OnPowerSelectListener {
    override fun onDetermine(select: Int) {
        // An out-of-range select throws.
        selectPublics.element = list[select]
        dialogSelect.dismiss()
        // 1 buys RAM, 2 sells RAM
        when(type){
            1 -> presenter.getBuyedeem(selectPublics.element!!)
            2 -> presenter.getSellRam(selectPublics.element!!)
        }
    }
}
