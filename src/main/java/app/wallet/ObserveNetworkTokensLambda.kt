package app.wallet

import androidx.lifecycle.LiveData
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.TokenTable
import wallet.TaggedObserver

internal suspend fun TokenListViewModel.observeNetworkTokensLambda() {
    val wallet = DBHelper.instance.walletDao().getById(DBHelper.getInstance().nowWalletId)
    if (wallet != null) {
        // Custom tokens of the current wallet's network only; without a wallet no source is added.
        val liveByNid: LiveData<List<TokenTable>> = DBHelper.instance.tokenDao().getLiveDataByCustom(true, wallet.networkId)!!
        tokenList.addSource(liveByNid, TaggedObserver(this, 2))
    }
}
