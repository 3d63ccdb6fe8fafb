/*
 * Declares the Room database for app records: accounts, account permission warnings, transfer
 * history, DApp search history, search records and details, tickers, tool applications, circle
 * search history, key-pair generator records and an app cache. Room generates the concrete class
 * and each DAO getter, and callers reach the tables only through those DAOs on an instance built
 * with a Room builder.
 */
package com.soldedex.iso.dbcore

import androidx.room.Database
import androidx.room.RoomDatabase
import com.soldedex.iso.dbcore.dao.record.AccountDao
import com.soldedex.iso.dbcore.dao.record.AccountPermissionWaringDao
import com.soldedex.iso.dbcore.dao.record.AppCacheDao
import com.soldedex.iso.dbcore.dao.record.CircleSearchDao
import com.soldedex.iso.dbcore.dao.record.DAppDetailDao
import com.soldedex.iso.dbcore.dao.record.DappSearchHistoryDao
import com.soldedex.iso.dbcore.dao.record.DappSearchRecordDao
import com.soldedex.iso.dbcore.dao.record.KeyPairGeneratorRecordDao
import com.soldedex.iso.dbcore.dao.record.QuotationDao
import com.soldedex.iso.dbcore.dao.record.ToolApplicationDao
import com.soldedex.iso.dbcore.dao.record.TransferHistoryDao
import com.soldedex.iso.dbcore.table.record.AccountPermissionWaringTable
import com.soldedex.iso.dbcore.table.record.AccountTable
import com.soldedex.iso.dbcore.table.record.AppCacheTable
import com.soldedex.iso.dbcore.table.record.CircleSearchHistoryBean
import com.soldedex.iso.dbcore.table.record.DAppDetailTable
import com.soldedex.iso.dbcore.table.record.DappSearchHistoryTable
import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable
import com.soldedex.iso.dbcore.table.record.KeyPairGeneratorRecordTable
import com.soldedex.iso.dbcore.table.record.TickerBean
import com.soldedex.iso.dbcore.table.record.ToolApplicationTable
import com.soldedex.iso.dbcore.table.record.TransferHistoryTable

/**
 * Changing any listed entity's schema needs a higher version plus a migration or destructive
 * fallback in the builder, or Room fails when it opens the database. With exportSchema false, no
 * schema JSON is written.
 */
@Database(
    entities = [AccountTable::class
        , TransferHistoryTable::class
        , DappSearchHistoryTable::class
        , DAppDetailTable::class
        , TickerBean::class
        , ToolApplicationTable::class
        , AccountPermissionWaringTable::class
        , CircleSearchHistoryBean::class
        , DappSearchRecordTable::class
        , KeyPairGeneratorRecordTable::class
        , AppCacheTable::class],
    version = 8, exportSchema = false
)
/**
 * Room implements each abstract getter. A DAO's queries can only use tables for the entities
 * listed above, or Room reports an error at build time.
 */
abstract class DBRecord : RoomDatabase() {
    abstract fun accountDao(): AccountDao
    abstract fun accountPermissionWaringDao(): AccountPermissionWaringDao
    abstract fun appCacheDao(): AppCacheDao
    abstract fun circleSearchDao(): CircleSearchDao
    abstract fun dappDetailDao(): DAppDetailDao
    abstract fun dappSearchHistoryDao(): DappSearchHistoryDao
    abstract fun dappSearchRecordDao(): DappSearchRecordDao
    abstract fun keyPairGeneratorRecordDao(): KeyPairGeneratorRecordDao
    abstract fun quotationDao(): QuotationDao
    abstract fun toolApplicationDao(): ToolApplicationDao
    abstract fun transferHistoryTable(): TransferHistoryDao
}
