/*
 * Stores DApp search records in tb_dapp_search_record and pages through them newest time first, as
 * plain lists or as LiveData.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.soldedex.iso.dbcore.table.record.DappSearchRecordTable

@Dao
interface DappSearchRecordDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg t: DappSearchRecordTable): LongArray

    @Update
    fun updateAll(vararg t: DappSearchRecordTable): Int

    /**
     * In SQLite "LIMIT a, b" skips a rows and returns at most b, so page is the offset and
     * offerSet the count. For example, getRecords(20, 20) gives rows 21 to 40.
     */
    @Query("SELECT * FROM tb_dapp_search_record ORDER BY time DESC LIMIT :page ,:offerSet")
    fun getRecords(page: Int, offerSet: Int): MutableList<DappSearchRecordTable>

    @Query("SELECT * FROM tb_dapp_search_record ORDER BY time DESC LIMIT :page ,:offerSet")
    fun getLiveDataRecords(page: Int, offerSet: Int): LiveData<MutableList<DappSearchRecordTable>>

    @Query("DELETE FROM tb_dapp_search_record")
    fun deleteAll(): Int

    companion object {
        /**
         * The queries here take their limits as arguments and do not read this value.
         */
        const val MAX_SAVE = 20
    }
}
