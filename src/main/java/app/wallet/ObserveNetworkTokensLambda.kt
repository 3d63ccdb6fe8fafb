package app.wallet

import androidx.lifecycle.LiveData
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.TokenTable
import wallet.TaggedObserver

internal suspend fun TokenListViewModel.observeNetworkTokensLambda() {
    val wallet = androidx.appcompat.widget.b_2.a(DBHelper.Companion, DBHelper.getInstance().nowWalletId)
    if (wallet != null) {
        // Custom tokens of the current wallet's network only; without a wallet no source is added.
        val liveByNid: LiveData<List<TokenTable>> = androidx.appcompat.view.b_2.c(DBHelper.Companion).getLiveDataByCustom(true, wallet.networkId)
        tokenList.addSource(liveByNid, TaggedObserver(this, 2))
    }
}
