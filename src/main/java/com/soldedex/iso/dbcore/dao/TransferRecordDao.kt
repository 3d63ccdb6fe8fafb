/*
 * Room queries over tb_transfer_record, the transfer history kept per token_id and wallet_id. It
 * offers paged reads, status and transaction-id lookups, and pruning deletes. Reads return lists
 * or single rows, and the LiveData forms re-emit on table changes. Writes go through the
 * transactional upsert.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.soldedex.iso.dbcore.table.TransferRecordTable

@Dao
interface TransferRecordDao : BaseDao<TransferRecordTable> {


    /**
     * The delete below prunes rows for one token and wallet whose updateTime is strictly under
     * downTime and whose status is not 0. With downTime 1000, a row at 999 with status 1 is
     * deleted, a row at 999 with status 0 stays, and a row at 1000 stays.
     */
    @Query("SELECT * FROM tb_transfer_record")
    override fun getAll(): List<TransferRecordTable>?

    @Query("SELECT * FROM tb_transfer_record")
    override fun getLiveDataAll(): LiveData<List<TransferRecordTable>>?


    @Query("DELETE FROM tb_transfer_record WHERE updateTime < :downTime AND token_id = :tokenId AND wallet_id = :walletId AND status <>0 ")
    fun delByTokenIdAndWalletIdAndDownUpdateTime(tokenId: Int, walletId: Int, downTime: Long)



    /**
     * In the paged read, LIMIT :page, :offerSet uses page as a row offset and offerSet as the row
     * count, newest time first. For the second page of 20 rows, pass page 20 and offerSet 20. The
     * trx_id lookup compares case-insensitively and defaults status and seq to 0.
     */
    @Query("SELECT * FROM tb_transfer_record WHERE id = :id")
    override fun getLiveDataById(id: Int): LiveData<TransferRecordTable?>?

    @Query("SELECT * FROM tb_transfer_record WHERE id = :id")
    override fun getById(id: Int): TransferRecordTable?

    @Query("SELECT * FROM tb_transfer_record WHERE token_id = :tokenId AND wallet_id = :walletId ORDER BY time DESC LIMIT :page ,:offerSet")
    fun getByTokenIdAndWalletIdWithPage(
        tokenId: Int,
        walletId: Int,
        page: Int,
        offerSet: Int
    ): List<TransferRecordTable>?

    @Query("SELECT * FROM tb_transfer_record WHERE network_id = :networkId")
    fun getByNetworkId(networkId: Int): List<TransferRecordTable>?

    @Query("SELECT * FROM tb_transfer_record WHERE wallet_id = :walletId")
    fun getByWalletId(walletId: Int): List<TransferRecordTable>?


    @Query("SELECT * FROM tb_transfer_record WHERE token_id = :tokenId AND wallet_id = :walletId")
    fun getByTokenIdAndWalletId(tokenId: Int, walletId: Int): List<TransferRecordTable>?

    @Query("SELECT * FROM tb_transfer_record WHERE token_id = :tokenId AND wallet_id = :walletId AND status = :status")
    fun getByTokenIdAndWalletIdAndStatus(
        tokenId: Int,
        walletId: Int,
        status: Int = 0
    ): List<TransferRecordTable>?


    @Query("SELECT * FROM tb_transfer_record WHERE token_id = :tokenId AND wallet_id = :walletId AND trx_id = :trxId COLLATE NOCASE AND status = :status AND seq = :seq")
    fun getByTokenIdAndWalletIdAndTrxId(
        tokenId: Int,
        walletId: Int,
        trxId: String,
        status: Int = 0,
        seq: Int = 0
    ): TransferRecordTable?

    @Query("DELETE FROM tb_transfer_record WHERE wallet_id = :walletId")
    fun deleteByWalletId(walletId: Int): Int

    /**
     * Matches trx_id exactly, without NOCASE, and across all wallets and tokens.
     */
    @Query("DELETE FROM tb_transfer_record WHERE trx_id = :trxId")
    fun delBy(trxId: String)

    /**
     * 插入单条数据
     */
    @Transaction
    override fun upsert(t: TransferRecordTable) {
        // The inherited upsert runs as one transaction.
        super.upsert(t)
    }

}
