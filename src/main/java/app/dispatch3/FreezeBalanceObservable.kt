/*
 * Freezes an amount of the current wallet's balance for a resource inside an RxJava subscription.
 * It decrypts the wallet key with the user's password and asks the node to build a freeze
 * transaction. It then broadcasts that transaction through the account rebuilt from the key. The
 * emitter gets true when the broadcast returns a transaction and an error otherwise. Exceptions
 * from any check or call end the stream through Observable.create's error path.
 */
package app.dispatch3

import app.api2.TronServiceFactory
import app.model.TronManager
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.netcore.bean.tron.bean.BodyFreezeBalance
import com.soldedex.iso.netcore.bean.tron.bean.CommonResponse
import com.soldedex.iso.netcore.bean.tron.response.FreezeBalanceResponse
import java.io.IOException
import range.TextUtils2
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class FreezeBalanceObservable(
    private val viewModel: FreezeBalanceViewModel,
    private val password: String,
    private val receiver: String?,
    private val amount: Long,
    private val resource: String
) : ObservableOnSubscribe<Boolean> {
    @Throws(PasswordException::class, IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val wallet = checkNotNull(viewModel.currentWallet())
        wallet.queryWalletData()
        // Only the first wallet-data row is used, and first() throws if the wallet has none.
        val privateKey = CryptHelper.decrypt(wallet.walletData.first().data, password)
        val account = TronManager.getInstance()
            .getTronCreateByKey(privateKey)
        // A null or blank receiver builds the body without one; otherwise the receiver is passed
        // as an extra argument.
        val body = if (receiver.isNullOrBlank()) {
            BodyFreezeBalance(wallet.accountName, amount, resource)
        } else {
            BodyFreezeBalance(wallet.accountName, amount, resource, receiver)
        }
        val tronAccount = checkNotNull(account.tronAccount)
        check(TextUtils2.hasText(tronAccount.privateKeyStr))
        val response = checkNotNull(
            TronServiceFactory.getCurrentService()
                .freezeBalance(body).execute().quickBody()
        )
        // A non-blank error from the node fails the stream with that text as the message.
        check(response.error.isNullOrBlank()) { response.error }
        val transaction = account.broadcastTransaction(response)
        // Success depends only on whether broadcastTransaction returned non-null.
        if (CommonResponse(transaction != null, "").success) {
            emitter.onNext(true)
        } else {
            emitter.onError(Throwable("response not actual"))
        }
        emitter.onComplete()
    }
}
