package app.wallet4

import app.dialog.SelectTokenDialog
import com.soldedex.iso.dbcore.table.WalletTokenTable

/**
 * The token picked in the receive screen's token dialog is shown as the receive type, and the
 * dialog closes.
 */
class ReceiveTypeSelectListener(
    private val tokens: List<WalletTokenTable>,
    private val presenter: ReceivablesCodePresenter,
    private val dialog: SelectTokenDialog
) : SelectTokenDialog.DetermineListener {
    override fun onDetermine(index: Int) {
        presenter.view?.tvSymbol?.text = tokens[index].token.name
        dialog.dismiss()
    }
}
