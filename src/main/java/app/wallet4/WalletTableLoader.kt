/*
 * Posts the current wallet to the presenter's LiveData only if one exists; postValue can be called
 * from any thread and delivers on the main thread.
 */
package app.wallet4

import app.wallet.flash.currentWallet
import kotlin.jvm.internal.Lambda

class WalletTableLoader(var presenter: DAppApiPresenter) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val walletTable = currentWallet()
        if (walletTable != null) {
            this.presenter.walletLiveData.postValue(walletTable)
        }
    }
}
