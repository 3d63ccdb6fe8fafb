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
        // The caller runs this on the IO dispatcher; a MediatorLiveData takes sources on the main thread only.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { tokenList.addSource(liveByNid, TaggedObserver(this@observeNetworkTokensLambda, 2)) }
    }
}
