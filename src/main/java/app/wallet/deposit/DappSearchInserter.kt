/*
 * Writes one dapp search record row through the shared database's DAO when insert() runs.
 */
package app.wallet.deposit

import com.soldedex.iso.dbcore.DBRecordHelper
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable

/**
 * 插入记录
 */
class DappSearchInserter(private val table: DappSearchRecordTable) {

    fun insert() {
        DBRecordHelper.getInstance().db.dappSearchRecordDao().insertAll(table)
    }
}
