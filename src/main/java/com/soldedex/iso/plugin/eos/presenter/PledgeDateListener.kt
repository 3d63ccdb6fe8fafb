/*
 * Closes the pledge dialog on confirm and asks the presenter to pledge for the chosen wallet with
 * the picked date.
 */
package com.soldedex.iso.plugin.eos.presenter

import com.soldedex.iso.dbcore.table.WalletDataTable
import app.dialog3.PledgeDialog

internal class PledgeDateListener(
    private val pledgeModeDialog: PledgeDialog,
    private val presenter: CpuNetManagePresenter,
    private val selectPublics: WalletDataTable?
) : PledgeDialog.OnDetermineListener {
    override fun onDetermine(date: Int) {
        pledgeModeDialog.dismiss()
        // selectPublics must be non-null by now, or !! throws.
        presenter.getPledgeResources(selectPublics!!, date)
    }
}
