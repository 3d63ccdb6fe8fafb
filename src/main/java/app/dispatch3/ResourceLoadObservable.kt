/*
 * Reads the current wallet's native-token balance from the local database and its account
 * resources from the network. It posts both to FreezeBalanceViewModel before emitting true. A
 * missing wallet or token row throws from checkNotNull and ends the stream with an error. As a
 * Consumer, it hides the state and shows the freeze-failure message for a Throwable.
 */
package app.dispatch3

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import app.model.TronManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.io.IOException
import java.math.BigDecimal

internal class ResourceLoadObservable(private val viewModel: FreezeBalanceViewModel) : Consumer<Any?>,
    ObservableOnSubscribe<Boolean> {
    override fun accept(value: Any?) {
        val error = value as Throwable
        viewModel.hideState()
        viewModel.showError(R.string.tron_freeze_balance_fail)
        error.printStackTrace()
    }

    @Throws(IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val wallet = checkNotNull(viewModel.currentWallet())
        val assets = checkNotNull(
            DBHelper.instance.walletTokenDao()
                .getByWalletIdAndTokenId(wallet.id, Token.TRON.id)
        )
        // The stored balance is a decimal string, for example "0.000000" as written at wallet
        // creation, parsed into a BigDecimal without rounding.
        viewModel.balance.postValue(BigDecimal(assets.balance))
        val resource = TronManager.getInstance()
            .getTronCreate()
            .getResource(wallet.accountName)
        viewModel.resourceInfo.postValue(resource)
        emitter.onNext(true)
        emitter.onComplete()
    }
}
