/*
 * Adapts ChainSelection's callbacks to a CheckerListener. The chain list comes from the second
 * element of the wallet data triple, and a selected wallet becomes the current one. Resuming
 * confirms and dismissing cancels.
 */
package app.image

import app.dialog3.ChainSelection
import app.keypair.WalletInfo
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable

internal class CheckerCallback(
    private val listener: CheckerListener,
    private val walletData:Triple<WalletTable?, List<WalletInfo>, Set<NetworkTable>>,
    private val allowSkip: Boolean
): ChainSelection.ChainWalletCallback {
  override fun getChains(): List<WalletInfo> {
    return walletData.second
  }

  override fun onWalletSelected(walletTable: WalletTable?) {
    // A null selection leaves the current wallet unchanged.
    walletTable?.run { DBHelper.instance.nowWalletId = id }
  }

  override fun cResume() {
    listener.onConfirm()
  }

  /**
   * Reports the allowSkip flag; when it is true, DialogShower never takes its shortcut and always
   * shows the dialog.
   */
  override fun isPasswordSet() = allowSkip

  override fun onDismiss() {
    listener.cancel()
  }
}
