package app.dispatch

import android.util.Log
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.plugin.base.presenter.WalletPresenter

/**
 * WalletLoadTask kind 1: the wallet load of [WalletPresenter] (the same steps as its initWallet).
 * Emits false when no wallet has [walletId]; otherwise loads its data, network, node and base chain,
 * hands the table to the presenter and emits true.
 */
fun loadWalletTable(walletId: Int, presenter: WalletPresenter<*>, emitter: io.reactivex.ObservableEmitter<*>) {
    @Suppress("UNCHECKED_CAST")
    val result = emitter as io.reactivex.ObservableEmitter<Boolean>
    val walletTable = DBHelper.getInstance().getWalletDao().getById(walletId)
    if (walletTable == null) {
        result.onNext(false)
    } else {
        walletTable.queryWalletData()
        walletTable.queryNetwork().queryRpcUrl()
        walletTable.network.queryBaseChain()
        presenter.extensionInitWallet(walletTable)
        presenter.pWalletTable = walletTable
        Log.d("PermissionWaringHelper", "initWallet finish")
        result.onNext(true)
    }
    result.onComplete()
}
