/*
 * Dialog listener that stores the chosen entry in the shared reference, closes the dialog and
 * requests pledge resources with it.
 */
package com.soldedex.iso.plugin.iost.presenter

import app.dialog3.PowerSelectDialog
import com.soldedex.iso.dbcore.table.WalletDataTable
import kotlin.jvm.internal.Ref

internal class PublicWalletSelectListener(
    private val selectPublics: Ref.ObjectRef<WalletDataTable?>,
    private val items: List<WalletDataTable>,
    private val dialogSelect: PowerSelectDialog,
    private val presenter: CpuNetManagePresenter,
    private val type: Int
) : PowerSelectDialog.OnPowerSelectListener {

    override fun onDetermine(select: Int) {
        // select indexes the same items list the dialog rows were built from, in the same order.
        selectPublics.element = items[select]
        dialogSelect.dismiss()
        presenter.getPledgeResources(selectPublics.element!!, type)
    }
}
