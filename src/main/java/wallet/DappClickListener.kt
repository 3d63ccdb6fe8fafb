/*
 * Opens a dapp on click by passing its CoinApp to the owning fragment's presenter. Every kind
 * value leads to the same openDapp call.
 */
package wallet

import android.view.View
import com.soldedex.iso.netcore.bean.CoinApp

class DappClickListener(private val owner: DappCategoryFragment, private val coinApp: CoinApp, private val kind: Int)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> DappCategoryFragment.getPresenter(owner).openDapp(coinApp)

            else -> DappCategoryFragment.getPresenter(owner).openDapp(coinApp)
        }
    }
}
