package app.dispatch3

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.R
import com.soldedex.iso.dbcore.constant.Token
import app.model.TronManager
import sa.q_2
import sa.r_2
import xa.c_2
import java.io.IOException
import java.math.BigDecimal

/**
 * Emits true once the balance and resources are posted. accept handles a load failure.
 */
internal class ResourceLoadObservable(private val viewModel: FreezeBalanceViewModel) : c_2<Any?>,
    r_2<Boolean> {
    override fun accept(value: Any?) {
        val error = value as Throwable
        viewModel.hideState()
        viewModel.showError(R.string.tron_freeze_balance_fail)
        error.printStackTrace()
    }

    @Throws(IOException::class)
    override fun subscribe(emitter: q_2<Boolean>) {
        val wallet = checkNotNull(viewModel.currentWallet())
        // If the wallet has no TRX token row, the load fails with IllegalStateException.
        val assets = checkNotNull(
            androidx.exifinterface.media.a_2.b(DBHelper.Companion)
                .getByWalletIdAndTokenId(wallet.id, Token.TRON.id)
        )
        // The stored balance is a decimal string, for example "0.000000". A non-numeric value
        // throws NumberFormatException.
        viewModel.balance.postValue(BigDecimal(assets.balance))
        val resource = TronManager.getInstance()
            .getTronCreate()
            .getResource(wallet.accountName)
        viewModel.resourceInfo.postValue(resource)
        emitter.onNext(true)
        emitter.onComplete()
    }
}
