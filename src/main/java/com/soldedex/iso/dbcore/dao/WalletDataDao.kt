/*
 * Room queries over tb_wallet_data, the per-wallet rows carrying address, mnemonic, data, weight
 * and permission. Most lookups filter on one or two columns. getHighestPermission chains the
 * permission and wallet lookups, falling back from owner to active to the wallet's first row.
 * Writes use the transactional upsert, and deleteByWalletId clears a wallet's rows and returns the
 * count.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.WalletDataTable

@Dao
interface WalletDataDao : BaseDao<WalletDataTable> {

    /**
     * The one-shot lists here are nullable in their signatures. getByMnemonicAndWeight and
     * getWalletDataListByWalletAddress instead declare non-null lists, which Room returns empty
     * when nothing matches. The weight default of usdtAddress applies only to Kotlin callers that
     * omit it.
     */
    @Query("SELECT * FROM tb_wallet_data")
    override fun getAll(): List<WalletDataTable>?

    @Query("SELECT * FROM tb_wallet_data")
    override fun getLiveDataAll(): LiveData<List<WalletDataTable>>?

    @Query("SELECT * FROM tb_wallet_data WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<WalletDataTable?>?

    @Query("SELECT * FROM tb_wallet_data WHERE id = :id")
    override fun getById(id: Int): WalletDataTable?

    @Query("SELECT * FROM tb_wallet_data WHERE wallet_id = :walletId")
    fun getLiveDataByWalletId(walletId: Int): LiveData<List<WalletDataTable>?>?

    @Query("SELECT * FROM tb_wallet_data WHERE wallet_id = :walletId")
    fun getByWalletId(walletId: Int): List<WalletDataTable>?

    @Query("SELECT * FROM tb_wallet_data WHERE address = :address")
    fun getByAddress(address: String): List<WalletDataTable>?

    @Query("SELECT * FROM tb_wallet_data WHERE mnemonic = :mnemonic")
    fun getByMnemonic(mnemonic: String): List<WalletDataTable>?

    @Query("SELECT * FROM tb_wallet_data WHERE mnemonic = :mnemonic And weight = :weight")
    fun getByMnemonicAndWeight(mnemonic: String, weight: String = "usdtAddress"): List<WalletDataTable>

    @Query("SELECT * FROM tb_wallet_data WHERE data = :data")
    fun getByData(data: String): List<WalletDataTable>?

    @Query("DELETE FROM tb_wallet_data WHERE wallet_id = :walletId")
    fun deleteByWalletId(walletId: Int):Int

    /**
     * These single-row lookups return the first matching row when several qualify, and null when
     * none does. getHighestPermission relies on the permission-only lookup returning null to move
     * on to its next fallback.
     */
    @Query("SELECT * FROM tb_wallet_data WHERE wallet_id = :walletId And address =:address And permission = :permission")
    fun getWalletDataByUnique(walletId: Int, address: String, permission: String): WalletDataTable?

    @Query("SELECT * FROM tb_wallet_data WHERE wallet_id = :walletId And permission = :permission")
    fun getWalletDataByWalletIdAndPermission(walletId: Int, permission: String): WalletDataTable?

    @Query("SELECT * FROM tb_wallet_data WHERE wallet_id = :walletId And address = :address")
    fun getWalletDataByWalletIdAndAddress(walletId: Int, address: String): WalletDataTable?

    @Query("SELECT * FROM tb_wallet_data WHERE address = :address")
    fun getWalletDataListByWalletAddress(address: String): List<WalletDataTable>

    /**
     * 插入单条钱包数据
     */
    @Transaction
    override fun upsert(t: WalletDataTable) {
        // Runs the inherited upsert as one Room transaction.
        super.upsert(t)
    }


    /** The wallet's row with the strongest key: owner, else active, else any row (null when it has none). */
    fun getHighestPermission(walletId: Int): WalletDataTable? =
        getWalletDataByWalletIdAndPermission(walletId, "owner")
            ?: getWalletDataByWalletIdAndPermission(walletId, "active")
            ?: getByWalletId(walletId)?.firstOrNull()
}
