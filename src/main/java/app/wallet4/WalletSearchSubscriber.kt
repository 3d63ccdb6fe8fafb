package app.wallet4

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.constant.BaseChain
import com.soldedex.iso.dbcore.table.WalletTable

class WalletSearchSubscriber(val type: String, val networkId: Int, val key: String) : io.reactivex.ObservableOnSubscribe<List<WalletTable>> {
    override fun subscribe(e: io.reactivex.ObservableEmitter<List<WalletTable>>) {
        if (type == "simple") {
            // The key is wrapped as a contains pattern, so "ab" becomes "%ab%".
            DBHelper.instance.walletDao().getSearchData(networkId, "%" + key + "%").orEmpty().sortedWith(WalletPosComparator2()).onEach {
                it.queryNetwork()
                it.queryWalletTokens()
                it.queryWalletData()
            }.run {
                e.onNext(this)
            }
        } else {
            // Other types load every wallet of the network and look for the key in the first
            // stored address or as the account name, ignoring case (an empty key keeps them all).
            DBHelper.getInstance().db.walletDao().getByNetworkId(networkId).orEmpty().filter {
                // a wallet whose name equals the key matches as well
                val nameMatches = it.walletName.contentEquals(key, true) || it.accountName.contentEquals(key, true)
                val addressMatches = it.queryWalletData().firstOrNull()?.address?.contains(key, true)
                addressMatches == true || nameMatches
            }.sortedWith(WalletPosComparator3()).onEach {
                it.queryNetwork()
                it.queryWalletTokens()
                // Wallet data is loaded here only for EOS and IOST chains; other wallets are
                // emitted without it.
                if (it.network.baseChainId == BaseChain.EOS.id || it.network.baseChainId == BaseChain.IOST.id) {
                    it.queryWalletData()
                }
            }.run {
                e.onNext(this)
            }
        }
    }
}
