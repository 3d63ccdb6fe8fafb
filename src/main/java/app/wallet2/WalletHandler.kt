package app.wallet2

import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.ContactTable
import sa.g_2
import sa.q_2
import sa.r_2
import t4.h_2
import xa.d

class WalletHandler(private val targetId: Int) : h_2<Int, g_2<Boolean>>,
    r_2<ContactTable>, d {

    /**
     * Fetches the contact for targetId and walks its addresses so each network and base chain is
     * loaded on this thread, then emits the contact once and completes.
     */
    override fun subscribe(e: q_2<ContactTable>) {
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
    override fun apply(any: Int): g_2<Boolean> {
        DBHelper.instance.nowWalletId = any
        val table = DBHelper.instance.db.walletDao().getById(targetId)
        if (table != null) {
            DBHelper.instance.db.walletDao().update(table)
        }
        return g_2.k(true)
    }

    /**
     * o must be a ProgressListenerCallback; any other type throws ClassCastException.
     */
    override fun accept(o: Any) {
        (o as AssetHelpers.ProgressListenerCallback).onProgress(targetId)
    }
}
