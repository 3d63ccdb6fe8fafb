package app.wallet4

import com.soldedex.iso.dbcore.table.NetworkTable

/**
 * Shared result callback of the IOST account, wallet manage and network select presenters; [kind]
 * picks the job and [target] is the presenter.
 */
@Suppress("UNCHECKED_CAST")
class PresenterConsumer(@JvmField val target: Any, @JvmField val kind: Int) : io.reactivex.functions.Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            // The network the IOST account is created on.
            6 -> (target as IostAccountCreatePresenter).networkTable = value as NetworkTable
            // The networks offered for selection; the presenter's chosen one is marked.
            26 -> (target as WalletSelectPresenter).view?.getCoinList((value as List<NetworkTable>).toMutableList())
            // 21: the wallet to manage could not be loaded.
            else -> (value as Throwable).printStackTrace()
        }
    }
}
