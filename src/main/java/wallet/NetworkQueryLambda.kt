/*
 * Starts a wallet import for the fragment's chain, passing the query text and a mode string. The
 * mode is "full" or "simple", chosen from the network's base chain.
 */
package wallet

import android.text.Editable
import app.wallet4.WalletListPresenter
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network

class NetworkQueryLambda(val viewModel: WalletListFragment, val query: Editable?) {
    fun invoke() {
        // EOS and IOST based chains use the "full" mode, all others "simple"
        (Network.getByNetWorkId(viewModel.chainId, Network.EOS).run {
            // queryBaseChain runs on the looked-up network before baseChainId is compared.
            queryBaseChain()
            baseChainId == BaseChain.EOS.id || baseChainId == BaseChain.IOST.id
        }).let { isFullChain ->
            (viewModel.presenter as WalletListPresenter).run { importWallet(query.toString(), viewModel.chainId, if (isFullChain) "full" else "simple") }
        }
    }
}
