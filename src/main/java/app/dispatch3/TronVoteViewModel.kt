package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.ApiServiceHolder
import app.api2.TronServiceFactory
import app.tron.BaseViewModel
import app.util.dataOrNull
import com.soldedex.iso.netcore.bean.tron.bean.BodyGetAccount
import com.soldedex.iso.netcore.bean.tron.response.AccountResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.TronVoteBean
import com.soldedex.iso.netcore.bean.tron.bean.VoteInfo

/**
 * The view model of the TRON vote screen (VoteTronActivity): the vote totals, the witness list, the
 * refresh result and the submit event the screen observes, and the wallet whose votes are cast.
 */
class TronVoteViewModel(application: Application) : BaseViewModel(application) {
    val voteInfo = MutableLiveData<VoteInfo>()
    val tronVotes = MutableLiveData<List<TronVoteBean>>()
    val refreshEvent = MutableLiveData<Boolean>()
    val switchEvent = MutableLiveData<Any>()

    fun getWallet(): WalletTable? = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)

    /**
     * The screen's pull to refresh: the witness list and the wallet's votes. The TRON power is all
     * TRX the account froze for bandwidth and energy, its own and delegated to others, in whole TRX.
     * refreshEvent's false, posted when both loads are done, ends the screen's refresh.
     */
    fun loadVotes() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val producers = ApiServiceHolder.getApiService().getTronProducers().execute().dataOrNull()
                val account = getWallet()?.let {
                    TronServiceFactory.getCurrentService().getAccount(BodyGetAccount(it.accountName, true)).execute().quickBody() as AccountResponse?
                }
                if (account != null) {
                    val resource = account.accountResource
                    val sun = account.frozen.orEmpty().sumOf { it.frozenBalance } + account.delegatedFrozenBalanceForBandwidth +
                        (resource?.frozenBalanceForEnergy?.frozenBalance ?: 0L) + (resource?.delegatedFrozenBalanceForEnergy ?: 0L)
                    val votes = account.votes.orEmpty().associate { it.voteAddress to it.voteCount }.toMutableMap()
                    voteInfo.postValue(VoteInfo(sun / 1_000_000, votes.values.sum(), votes))
                }
                if (producers != null) tronVotes.postValue(producers)
            } catch (e: IOException) {
                // the network is unavailable: keep the shown data and end the refresh
            }
            refreshEvent.postValue(false)
        }
    }
}
