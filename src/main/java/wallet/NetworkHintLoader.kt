/*
 * Looks up the owner's network by chainId, resolves its base chain, then sets the search box hint
 * on the main thread: the EOS hint for EOS or IOST base chains, and the BTC hint for any other.
 */
package wallet

import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.constant.Network
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 根据网络的基础链设置搜索框提示
 */
class NetworkHintLoader(private val owner: WalletListFragment) {
    /**
     * The lookup and queryBaseChain run on the caller's dispatcher; only the hint update moves to
     * Main, because views must be changed on the UI thread.
     */
    suspend fun load() {
        val network = Network.getByNetWorkId(owner.chainId, Network.EOS)
        network.queryBaseChain()
        withContext(Dispatchers.Main) {
            if (network.baseChainId==BaseChain.EOS.id||network.baseChainId==BaseChain.IOST.id){
                owner.binding.searchInput.setHint(R.string.search_wallet_hint_eos)
            }else{
                owner.binding.searchInput.setHint(R.string.search_wallet_hint_btc)
            }

        }

    }
}
