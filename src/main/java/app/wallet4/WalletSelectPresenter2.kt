/*
 * Stores and clears the wallet selection that WalletSelectActivity keeps in static fields. Binding
 * copies chain_id (default -1) and chainType (default "") from the view's bundle. Detaching fails
 * any pending DappLauncher subjects with a "cancel" error, then clears them and resets the
 * selection.
 */
package app.wallet4

import app.comparator.DappLauncher
import com.soldedex.iso.plugin.base.presenter.BasePresenter
import com.soldedex.iso.plugin.base.view.IWalletSeelectView
import io.solvotec.application.view.activity.WalletSelectActivity

class WalletSelectPresenter2 : BasePresenter<IWalletSeelectView>() {

    override fun onBindView() {
        // The `?: -1` fallback covers a missing view or bundle, matching the getInt default.
        WalletSelectActivity.selectedIndex = getView()?.getBundle()?.getInt("chain_id", -1) ?: -1
        WalletSelectActivity.selectedWalletId = getView()?.getBundle()?.getString("chainType", "") ?: ""
    }

    override fun onDetachView() {
        val dappSubject = DappLauncher.dappSubject
        if (dappSubject != null) {
            // An already terminated subject leaves the current state untouched
            if (dappSubject.hasComplete()) {
                return
            }
            // Returning here also skips the wallet subject and the selection reset below.
            if (dappSubject.hasThrowable()) {
                return
            }
            // Subscribers still waiting on the dapp subject get an error carrying the message
            // "cancel".
            dappSubject.onError(Throwable("cancel"))
        }
        DappLauncher.dappSubject = null
        val walletSubject = DappLauncher.walletSubject
        if (walletSubject != null) {
            if (walletSubject.hasComplete()) {
                return
            }
            if (walletSubject.hasThrowable()) {
                return
            }
            walletSubject.onError(Throwable("cancel"))
        }
        // Clearing the static reference lets a later launch install a fresh subject.
        DappLauncher.walletSubject = null
        // These are the same defaults onBindView uses when the bundle lacks a value.
        WalletSelectActivity.selectedIndex = -1
        WalletSelectActivity.selectedWalletId = ""
    }
}
