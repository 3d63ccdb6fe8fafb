package app.wallet2

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.ContactTable
import io.reactivex.Flowable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

// The first commit's ContactsOnSubscribe (the contact editor's load). Its ExoPlayer Consumer kind stands in
// WalletHandlerLibraryKinds.kt, left out of the build (README).
class WalletHandler(private val targetId: Int) : Function<Int, Flowable<Boolean>>,
    ObservableOnSubscribe<ContactTable> {

    /**
     * Fetches the contact for targetId and walks its addresses so each network and base chain is
     * loaded on this thread, then emits the contact once and completes.
     */
    override fun subscribe(e: ObservableEmitter<ContactTable>) {
        val query = DBHelper.instance.db.contactDao().getContactDataById(targetId)
        if (query != null) {
            val addresses = query.queryContactAddresses()
            if (addresses != null) {
                for (item in addresses) {
                    // load each address's network and base chain before the contact is emitted
                    item.queryNetwork().queryBaseChain()
                }
            }
        }
        e.onNext(query!!)
        e.onComplete()
    }

    /**
     * Makes any the current wallet id, then writes back the stored row for targetId unchanged if
     * it exists; always yields true.
     */
    override fun apply(any: Int): Flowable<Boolean> {
        DBHelper.instance.nowWalletId = any
        val table = DBHelper.instance.db.walletDao().getById(targetId)
        if (table != null) {
            DBHelper.instance.db.walletDao().update(table)
        }
        return Flowable.just(true)
    }
}
