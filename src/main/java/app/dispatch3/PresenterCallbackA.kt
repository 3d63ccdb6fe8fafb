package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.TronVoteBean
import com.soldedex.iso.netcore.bean.tron.bean.VoteInfo

/**
 * The view model of the TRON vote screen (VoteTronActivity): the vote totals, the witness list, the
 * refresh result and the submit event the screen observes, and the wallet whose votes are cast.
 */
class PresenterCallbackA(application: Application) : BaseViewModel(application) {
    val voteInfo = MutableLiveData<VoteInfo>()
    val tronVotes = MutableLiveData<List<TronVoteBean>>()
    val refreshEvent = MutableLiveData<Boolean>()
    val switchEvent = MutableLiveData<Any>()

    fun getWallet(): WalletTable? = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
}
