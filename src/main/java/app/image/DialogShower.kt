/*
 * Receives the wallet data triple and either confirms at once or shows a ChainWalletDialog so the
 * user can pick a chain. The shortcut needs three things: the current wallet has a network,
 * skipping is not allowed, and that network is in the triple's set. Otherwise, any dialog held by
 * the selection is dismissed, and a new non-cancelable dialog is shown that reports back through a
 * DismissAdapter around the selection.
 */
package app.image

import androidx.fragment.app.FragmentManager
import app.dialog3.ChainSelection
import app.dialog3.ChainWalletDialog
import app.dialog3.DismissAdapter
import app.keypair.WalletInfo
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.WalletTable
import io.reactivex.functions.Consumer

internal class DialogShower(private val fragmentManager: FragmentManager, private val listener: CheckerListener, private val allowSkip:Boolean) : Consumer<Any> {
  override fun accept(t: Any) {
    // The value must be a Triple or a ClassCastException is thrown; the element types are not
    // checked by this cast.
    val walletData = t as Triple<WalletTable?, List<WalletInfo>, Set<NetworkTable>>
    val network : NetworkTable? = walletData.first?.network
    val startChain = walletData.first?.accountName
    val callback = ChainSelection(network,CheckerCallback(listener, walletData, allowSkip))
    if (callback.network != null && !callback.callback.isPasswordSet()) {
      // Compares the network with NetworkTable equality against each member of the set; an empty
      // set never matches.
      val match = walletData.third.any { callback.network == it }
      if (match) {
        //直接返回继续状态
        callback.callback.cResume()
        return
      }
    }
    callback.dialog?.dismiss()
    callback.dialog = ChainWalletDialog()
    callback.dialog!!.callback = DismissAdapter(callback)
    callback.dialog!!.accountName = startChain
    callback.dialog!!.setCancelable(false)
    callback.dialog!!.show(fragmentManager, "HaiChecker")
  }
}
