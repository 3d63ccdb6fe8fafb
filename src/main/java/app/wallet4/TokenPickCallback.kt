/*
 * Applies a token picked in SelectTokenDialog to ReceivablesCodePresenter by writing its contract,
 * symbol and icon into the presenter's arguments, reloading wallet info and QR code, then closing
 * the dialog.
 */
package app.wallet4

import app.dialog.SelectTokenDialog
import com.soldedex.iso.dbcore.table.WalletTokenTable

class TokenPickCallback(private val tokens: List<WalletTokenTable>, private val presenter: ReceivablesCodePresenter, private val dialog: SelectTokenDialog) : SelectTokenDialog.DetermineListener {
    override fun onDetermine(position: Int) {
        // An out-of-range position throws IndexOutOfBoundsException.
        val walletTokenTable = tokens[position]
        presenter.arguments?.apply {
            putString("contract", walletTokenTable.token.address)
        }
        presenter.arguments?.apply {
            putString("symbol", walletTokenTable.token.symbol)
        }
        presenter.arguments?.apply {
            putString("icon", walletTokenTable.token.icon)
        }
        // Clears loaded before rebinding. With null arguments the puts are skipped, but the reload
        // still runs.
        presenter.loaded = false
        presenter.bindWalletInfo()
        presenter.loadQrCode(presenter.address)
        dialog.dismiss()
    }
}
