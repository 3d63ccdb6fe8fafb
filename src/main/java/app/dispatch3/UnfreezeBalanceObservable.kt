/*
 * Plays two roles over four untyped fields, which each method casts differently. As a
 * ConfirmDialog callback, the fields are an AccountPermissionChecker, a warning record, a
 * permission status and a wallet row. A confirmed dialog records the warning, and either answer
 * navigates with the wallet's network id as chain_id. As an ObservableOnSubscribe, the fields are
 * an UnfreezeBalanceViewModel, the password, a resource and an optional receiver. In that role it
 * decrypts the wallet key and asks the account to unfreeze, emitting true or an error carrying the
 * response message.
 */
package app.dispatch3

import app.comparator.AccountPermissionChecker
import app.dialog3.ConfirmDialog
import app.model.TronManager
import com.soldedex.iso.dbcore.CryptHelper
import com.soldedex.iso.dbcore.crypt.PasswordException
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable
import com.soldedex.iso.netcore.bean.tron.bean.BodyUnFreezeBalance
import java.io.IOException
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class UnfreezeBalanceObservable(
    private val owner: Any,
    private val permissionWaring: Any,
    private val waringType: Any,
    private val walletTable: Any?
) : ObservableOnSubscribe<Boolean>, ConfirmDialog.ResultCallback {
    override fun onResult(confirmed: Boolean) {
        val checker = owner as AccountPermissionChecker
        val accountPermissionWaring = permissionWaring as AccountPermissionWaringTable
        val type = waringType as AccountPermissionChecker.PermissionStatus
        val table = walletTable as WalletTable
        if (confirmed) {
            checker.recordWaring(accountPermissionWaring, type)
        }
        val networkId = table.networkId
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/main/activity/new/import/select").withInt("chain_id", networkId).navigation()
    }

    @Throws(PasswordException::class, IOException::class)
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // This role works only when the fields were built with the types cast here; any mismatch
        // throws ClassCastException.
        val wallet = checkNotNull((owner as UnfreezeBalanceViewModel).currentWallet())
        wallet.queryWalletData()
        val privateKey = CryptHelper.decrypt(wallet.walletData.first().data, permissionWaring as String)
        val account = TronManager.getInstance()
            .getTronCreateByKey(privateKey)
        val response = account.unfreezeBalance(
            BodyUnFreezeBalance(
                wallet.accountName,
                waringType as String,
                walletTable as String?
            )
        )
        if (response.success) {
            emitter.onNext(response.success)
        } else {
            emitter.onError(Throwable(response.message))
        }
        emitter.onComplete()
    }
}
