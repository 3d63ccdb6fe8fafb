/*
 * Room queries over tb_wallet, one row per wallet with network_id, account_name, wallet_name and a
 * pos used for ordering. Lookups read by id, network, account name or a LIKE search.
 * updateWalletName and deleteByWalletId return affected-row counts, and getSelectedWallet resolves
 * the current wallet through DBHelper.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.DBHelper
import com.soldedex.iso.dbcore.table.WalletTable

@Dao
interface WalletDao : BaseDao<WalletTable> {

    /**
     * Sorted by network_id only, so the order within one network is not fixed. Returns a non-null
     * list, which is empty when there are no wallets.
     */
    @Query("SELECT * FROM tb_wallet ORDER BY network_id")
    override fun getAll(): List<WalletTable>

    @Query("SELECT   COUNT(*)  FROM tb_wallet")
    fun getCount(): Int

    /**
     * Ordered by pos ascending, the same order getSearchData uses.
     */
    @Query("SELECT * FROM tb_wallet WHERE  network_id = :networkId ORDER BY pos ASC")
    fun getWalletList(networkId: Int): List<WalletTable>?

    @Query("SELECT * FROM tb_wallet")
    override fun getLiveDataAll(): LiveData<List<WalletTable>>?

    @Query("SELECT * FROM tb_wallet WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<WalletTable?>?

    @Query("SELECT * FROM tb_wallet WHERE id = :id")
    override fun getById(id: Int): WalletTable?

    @Query("SELECT * FROM tb_wallet WHERE network_id = :networkId")
    fun getByNetworkId(networkId: Int): List<WalletTable>?

    @Query("SELECT * FROM tb_wallet WHERE account_name = :address AND network_id = :networkId")
    fun getByMnemonic(address: String, networkId: Int): WalletTable?

    @Query("UPDATE tb_wallet SET wallet_name = :walletName WHERE id = :walletId")
    fun updateWalletName(walletName: String, walletId: Int): Int

    /**
     * The query adds no wildcards. Passing %ab% matches ab anywhere in account_name or
     * wallet_name, while a plain ab matches only whole values. SQLite LIKE ignores ASCII case.
     */
    @Query("SELECT * FROM tb_wallet WHERE network_id = :networkId AND (account_name LIKE :accountName or wallet_name LIKE :accountName ) ORDER BY pos ASC")
    fun getSearchData(networkId: Int, accountName: String): List<WalletTable>?

    @Query("SELECT * FROM tb_wallet WHERE network_id = :networkId")
    fun getLiveDataByNetworkId(networkId: Int): LiveData<List<WalletTable>?>?

    @Query("SELECT * FROM tb_wallet WHERE account_name = :accountName AND network_id = :networkId")
    fun getByAccountName(accountName: String, networkId: Int): WalletTable?

    /**
     * 插入单条钱包数据
     */
    @Transaction
    override fun upsert(t: WalletTable) {
        super.upsert(t)
    }

    /**
     * Returns the number of rows removed, or 0 for an unknown id. The statement names only
     * tb_wallet.
     */
    @Query("DELETE FROM tb_wallet WHERE id = :walletId")
    fun deleteByWalletId(walletId: Int): Int

    /**
     * The wallet in use ([DBHelper.nowWalletId]); throws while none is chosen. A default method, so the
     * first commit's WalletDao_Impl needs no member for it.
     */
    fun getSelectedWallet(): WalletTable = getById(DBHelper.getInstance().nowWalletId)!!
}
