/*
 * Extension functions on TransferRecordDao that call refreshUpdateTime on one record, a list or
 * varargs of records before passing them to the DAO's matching update method, returning that
 * method's Int result.
 */
package com.soldedex.iso.dbcore.expansion

import com.soldedex.iso.dbcore.dao.TransferRecordDao
import com.soldedex.iso.dbcore.table.TransferRecordTable

fun TransferRecordDao.updateUpDateTime(record: TransferRecordTable): Int {
    record.refreshUpdateTime()
    return update(record)
}

fun TransferRecordDao.updateUpDateTime(records: List<TransferRecordTable>): Int {
    records.forEach {
        it.refreshUpdateTime()
    }
    return updateList(records)
}

fun TransferRecordDao.updateUpDateTime(vararg records: TransferRecordTable): Int {
    records.forEach {
        it.refreshUpdateTime()
    }
    return updateAll(*records)
}
