/*
 * Passes a received token list to the owning AssetsFragment's presenter as wallet token rows. This
 * happens only when that presenter is a BaseAssetsPresenter; otherwise the list is dropped.
 */
package wallet

import com.soldedex.iso.dbcore.table.WalletTokenTable
import com.soldedex.iso.plugin.base.presenter.BaseAssetsPresenter

class TokenDataCallback(private val owner: AssetsFragment) : (List<*>) -> Unit {

    override fun invoke(list: List<*>) {
        val presenter = owner.presenter
        if (presenter is BaseAssetsPresenter) {
            @Suppress("UNCHECKED_CAST")
            presenter.setTokenData(list as MutableList<WalletTokenTable>)
        }
    }
}
