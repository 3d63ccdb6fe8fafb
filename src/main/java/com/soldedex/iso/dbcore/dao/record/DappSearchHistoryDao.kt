/*
 * Keeps DApp search history in tb_dapp_search_histor for each wallet and network. Every list,
 * count and bulk delete filters on both walletId and networkId, and lists come newest id first.
 * Single entries are removed by id alone.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.soldedex.iso.dbcore.table.record.DappSearchHistoryTable

@Dao
interface DappSearchHistoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(dappSearchHistoryTable: DappSearchHistoryTable): Long

    /**
     * LiveData form of getQueryData, which re-emits whenever the table changes.
     */
    @Query("SELECT * FROM tb_dapp_search_histor WHERE networkId = :networkId AND walletId= :walletid  order by id desc")
    fun getHistoryData(walletid: Int, networkId: Int): LiveData<MutableList<DappSearchHistoryTable>>

    @Query("SELECT * FROM tb_dapp_search_histor WHERE networkId = :networkId AND walletId= :walletid  order by id desc")
    fun getQueryData(walletid: Int, networkId: Int): MutableList<DappSearchHistoryTable>

    @Query("DELETE  FROM tb_dapp_search_histor WHERE id =:Id")
    fun deleteHistory(Id: Int): Int

    @Query("DELETE  FROM tb_dapp_search_histor WHERE networkId = :networkId AND walletId= :walletid")
    fun deleteHistoryAll(walletid: Int, networkId: Int): Int

    /**
     * Counts the rows for the wallet and network pair, which is 0 when there are none.
     */
    @Query("SELECT COUNT(id) FROM tb_dapp_search_histor WHERE networkId = :networkId AND walletId= :walletid  ")
    fun getNumber(walletid: Int, networkId: Int): Int

}
