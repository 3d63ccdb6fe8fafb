package app.dispatch3

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import app.wallet4.EventRouter
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.netcore.bean.tron.bean.ResourceResponse
import java.math.BigDecimal
import sa.p_2

internal class FreezeBalanceViewModel(application: Application) : BaseViewModel(application) {
    var wallet: WalletTable? = null

    var balance = MutableLiveData<BigDecimal>()
    var freezeResult = MutableLiveData<Boolean>()
    var unfreezeResult = MutableLiveData<Boolean>()
    var resourceInfo = MutableLiveData<ResourceResponse>()

    /**
     * Looks up the current wallet once and caches it with its network and RPC URL. A null lookup
     * is retried on the next call.
     */
    fun currentWallet(): WalletTable? {
        if (wallet == null) {
            wallet = androidx.appcompat.widget.b_2.a(DBHelper.Companion, DBHelper.instance.nowWalletId)
            wallet?.queryNetwork()
            wallet?.network?.queryRpcUrl()
        }
        return wallet
    }

    /**
     * execution controls only the loading state. Refreshes after a freeze or unfreeze pass false.
     */
    fun loadResources(execution: Boolean) {
        if (execution) {
            showLoading()
        }
        // load balance and account resources
        addSubscription(
            p_2.d(
                ResourceLoadObservable(this)
            ).q(qb.a_2.c)
                .l(ta.a_2.a())
                .o(
                    EventRouter(this, 7),
                    ErrorOrSuccessConsumer(
                        viewModel = this,
                        kind = 1
                    ),
                    za.a_2.c,
                    za.a_2.d
                )
        )
    }
}
