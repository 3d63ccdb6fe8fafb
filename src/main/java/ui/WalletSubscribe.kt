package ui

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/** Emits the wallet in use (the one DBHelper.nowWalletId names), if it exists, then completes. */
class WalletSubscribe private constructor() : ObservableOnSubscribe<WalletTable> {

    override fun subscribe(emitter: ObservableEmitter<WalletTable>) {
        val helper = DBHelper.getInstance()
        helper.getWalletDao().getById(helper.nowWalletId)?.let { emitter.onNext(it) }
        emitter.onComplete()
    }

    companion object {
        @JvmField
        val INSTANCE = WalletSubscribe()
    }
}
