/*
 * Handles the confirm choice in a wallet picker dialog by storing the picked entry in the shared
 * reference, closing the dialog and handing it to the presenter with its type.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog3.PowerSelectDialog
import kotlin.jvm.internal.Ref

internal class CpuNetWalletPublicSelectListener(
    private val selectPublics: Ref.ObjectRef<WalletDataTable>,
    private val items: List<WalletDataTable>,
    private val dialogSelect: PowerSelectDialog,
    private val presenter: CpuNetManagePresenter,
    private val type: Int
) : PowerSelectDialog.OnPowerSelectListener {
    override fun onDetermine(select: Int) {
        // select indexes into items, so a value outside its range throws here.
        selectPublics.element = items[select]
        dialogSelect.dismiss()
        presenter.onGetSelectPublics(type, selectPublics.element)
    }
}
