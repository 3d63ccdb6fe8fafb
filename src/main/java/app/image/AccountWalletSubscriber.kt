/*
 * Looks up the wallet stored for an account name and chain type, makes it the current wallet when
 * it is found, and emits one Boolean saying whether it exists.
 */
package app.image

import com.soldedex.iso.dbcore.DBHelper
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class AccountWalletSubscriber(private val accountName: String, private val chainType: Int) : ObservableOnSubscribe<Boolean> {
  private val switchWallet = true

  override fun subscribe(emitter: ObservableEmitter<Boolean>) {
    val walletTable = DBHelper.instance.db.walletDao().getByAccountName(accountName, chainType)
    // switchWallet is always true, so only a null lookup skips the switch.
    if (switchWallet && walletTable != null) {
      if (walletTable.id != DBHelper.instance.nowWalletId) {
        DBHelper.instance.nowWalletId = walletTable.id
      }
    }
    emitter.onNext(walletTable != null)
  }
}
