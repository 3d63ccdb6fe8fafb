/*
 * Truncates a numeric value to Int (2.9 becomes 2), stores it as the current wallet id and only
 * then emits it, so subscribers find the stored id.
 */
package app.wallet4

import com.soldedex.iso.dbcore.DBHelper
import kotlin.jvm.internal.Lambda
import io.reactivex.ObservableEmitter

class WalletIdSetter(var walletIdEmitter: ObservableEmitter<Int>) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val intValue = (value as Number).toInt()
        DBHelper.Companion.getInstance().setNowWalletId(intValue)
        walletIdEmitter.onNext(intValue)
    }

}
