/*
 * Holds the current wallet and its token data and loads tokens asynchronously. loadTokens shows
 * the loading state and runs SwitchListener kind 12 on the computation scheduler. Its items pass
 * through a ReplaySubject to MultiCallback kind 0, which hides the loading state, while errors
 * reach CancelResultConsumer kind 1, which hides it and shows a data error. getNowWallet reads the
 * current wallet from the database once and caches it in walletTable.
 */
package app.wallet5

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable
import app.exchange.LockTransactionInfo
import java.math.BigDecimal
import app.listener.SwitchListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions as RxFunctions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

class WalletViewModel(application: Application) : BaseViewModel(application) {
    var walletTable: WalletTable? = null
    var walletTokenTable: WalletTokenTable? = null
    val balance = MutableLiveData<BigDecimal>()
    val tokens = MutableLiveData<List<LockTransactionInfo>>()

    /** SwitchListener kind 12's names for the state above. */
    var wallet: WalletTable?
        get() = walletTable
        set(value) { walletTable = value }
    var walletToken: WalletTokenTable?
        get() = walletTokenTable
        set(value) { walletTokenTable = value }
    val claimable get() = balance
    val records get() = tokens
    fun loadWallet() = getNowWallet()

    fun loadTokens() {
        showLoading()
        val source = SwitchListener(this, 12)
        // The subject subscribes to the source before the consumers attach, and as a ReplaySubject
        // it still replays anything emitted in between.
        val subject = ReplaySubject.create<Any>()
        Observable.create(source)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)
        addSubscription(
            subject.subscribe(
                MultiCallback(
            this,
                    0
                ),
                CancelResultConsumer(
            this,
                    1
                ),
                RxFunctions.EMPTY_ACTION,
                RxFunctions.emptyConsumer()
            )
        )
    }

    /**
     * Loads the current wallet with its network and RPC url on first use.
     */
    fun getNowWallet(): WalletTable? {
        // A null result from the DAO leaves walletTable null, so the next call queries the
        // database again.
        if (this.walletTable == null) {
            val companion = DBHelper.Companion
            val table = DBHelper.instance.walletDao().getById(DBHelper.instance.nowWalletId)
            this.walletTable = table
            table?.queryNetwork()
            this.walletTable?.network?.queryRpcUrl()
        }
        return this.walletTable
    }

}
