/*
 * Holds wallet list state for a screen and loads wallets asynchronously. loadWallets runs a
 * WalletLoader on the IO scheduler, delivers its items on the main thread and hands them to an
 * EventDispatcher. visibleWallets mirrors every assignment into visibleWalletsLiveData.
 * calculateWalletValue sums a wallet's token holdings in the fiat currency chosen in preferences.
 */
package app.wallet

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.dispatch3.EventDispatcher
import app.prefs.PreferenceStore
import app.wallet4.RxActionHandler
import app.tron.BaseViewModel
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.plugin.eos.presenter.WalletLoader
import java.math.BigDecimal

class WalletViewModel(application: Application) : BaseViewModel(application) {
    val title = MutableLiveData<String>()

    var wallets: List<WalletTable> = emptyList()
    /** The shown wallets; each new list also goes to [visibleWalletsLiveData] (the total screen's list). */
    var visibleWallets: List<WalletTable> = emptyList()
        set(value) {
            field = value
            // postValue lets this setter run on any thread. If several lists are posted before
            // dispatch, observers see only the last.
            visibleWalletsLiveData.postValue(value)
        }
    val visibleWalletsLiveData = MutableLiveData<List<WalletTable>>()
    fun calculateWalletValue(wallet: WalletTable): BigDecimal {
        // A wallet with no tokens returns zero.
        var result = BigDecimal.ZERO
        for (walletToken in wallet.walletTokens) {
            // The preference is read once per token, and when unset it counts as "CNY". The chosen
            // price being null throws because of !!.
            val value: BigDecimal = if (PreferenceStore.get(
                    "com.soldedex.iso.data.legal", "CNY"
                ) == "CNY"
            ) {
                walletToken.token.priceCny!!.toBigDecimal().multiply(walletToken.balance.toBigDecimal())
            } else {
                walletToken.token.price!!.toBigDecimal().multiply(walletToken.balance.toBigDecimal())
            }
            result = result.add(value)
        }
        return result
    }

    fun loadWallets(includeHidden: Boolean) {
        // The ReplaySubject buffers every item, so anything the loader emits before the dispatcher
        // subscribes below is still delivered.
        val subject = io.reactivex.subjects.ReplaySubject.create<Any>()
        io.reactivex.Observable.create(WalletLoader(this, includeHidden))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(subject)
        // The disposable is passed to addSubscription. Errors go to the shared error printer,
        // while completion and subscribe events are ignored.
        addSubscription(
            subject.subscribe(
                EventDispatcher(this, 25),
                RxActionHandler.ERROR_PRINTER_0,
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                io.reactivex.internal.functions.Functions.emptyConsumer()
            )
        )
    }
}
