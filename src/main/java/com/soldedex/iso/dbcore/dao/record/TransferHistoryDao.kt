/*
 * Keeps transfer history in tb_transfer_histor, read for each wallet and network newest id first
 * and optionally narrowed by account name.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.soldedex.iso.dbcore.table.record.TransferHistoryTable

@Dao
interface TransferHistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transferHistoryTable: TransferHistoryTable): Long

    /**
     * name goes to LIKE unchanged, so without % wildcards it matches whole account names only.
     */
    @Query("SELECT * FROM tb_transfer_histor WHERE networkId = :networkId AND walletId= :walletid AND accountName LIKE :name order by id desc")
    fun getDTransferHistory(walletid:Int,networkId: Int,name: String): MutableList<TransferHistoryTable>

    @Query("SELECT * FROM tb_transfer_histor WHERE networkId = :networkId AND walletId= :walletid  order by id desc")
    fun getLiveDTransferHistory(walletid:Int,networkId: Int): LiveData<MutableList<TransferHistoryTable>>

    /**
     * Deletes by row id, not by name.
     */
    @Query("DELETE FROM tb_transfer_histor  WHERE id = :nameId")
    fun deleteName(nameId:Int)

}
