/*
 * Declares the Room database for wallet data: base chains, networks, RPC URLs, tokens, wallets,
 * wallet data, wallet tokens, contacts with their addresses, and transfer records. It is separate
 * from DBRecord, and its version numbers move independently.
 */
package com.soldedex.iso.dbcore

import androidx.room.Database
import androidx.room.RoomDatabase
import com.soldedex.iso.dbcore.dao.BaseChainDao
import com.soldedex.iso.dbcore.dao.ContactAddressDao
import com.soldedex.iso.dbcore.dao.ContactDao
import com.soldedex.iso.dbcore.dao.NetworkDao
import com.soldedex.iso.dbcore.dao.RpcUrlDao
import com.soldedex.iso.dbcore.dao.TokenDao
import com.soldedex.iso.dbcore.dao.TransferRecordDao
import com.soldedex.iso.dbcore.dao.WalletDao
import com.soldedex.iso.dbcore.dao.WalletDataDao
import com.soldedex.iso.dbcore.dao.WalletTokenDao
import com.soldedex.iso.dbcore.table.BaseChainTable
import com.soldedex.iso.dbcore.table.ContactAddressTable
import com.soldedex.iso.dbcore.table.ContactTable
import com.soldedex.iso.dbcore.table.NetworkTable
import com.soldedex.iso.dbcore.table.RpcUrlTable
import com.soldedex.iso.dbcore.table.TokenTable
import com.soldedex.iso.dbcore.table.TransferRecordTable
import com.soldedex.iso.dbcore.table.WalletDataTable
import com.soldedex.iso.dbcore.table.WalletTable
import com.soldedex.iso.dbcore.table.WalletTokenTable

/**
 * Version 13; any entity schema change needs a higher version and a migration or fallback in the
 * builder, or opening fails.
 */
@Database(
    entities = [
        BaseChainTable::class,
        ContactAddressTable::class,
        ContactTable::class,
        NetworkTable::class,
        RpcUrlTable::class,
        TokenTable::class,
        WalletDataTable::class,
        WalletTable::class,
        WalletTokenTable::class,
        TransferRecordTable::class
    ],
    version = 13, exportSchema = false
)
/**
 * Room generates one implementation per abstract DAO getter.
 */
abstract class DBWallet : RoomDatabase() {

    abstract fun baseChainDao(): BaseChainDao

    abstract fun contactAddressDao(): ContactAddressDao

    abstract fun contactDao(): ContactDao

    abstract fun networkDao(): NetworkDao

    abstract fun rpcUrlDao(): RpcUrlDao

    abstract fun tokenDao(): TokenDao

    abstract fun transferRecordDao(): TransferRecordDao

    abstract fun walletDao(): WalletDao

    abstract fun walletDataDao(): WalletDataDao

    abstract fun walletTokenDao(): WalletTokenDao
}
