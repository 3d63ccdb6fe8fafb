/*
 * Stores circle search history in tb_circle_history_table and reads back only the 20 entries with
 * the largest timelamp, newest first. One call clears the whole table.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.soldedex.iso.dbcore.table.record.CircleSearchHistoryBean

@Dao
interface CircleSearchDao {
    /**
     * 历史记录
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(historyBean: CircleSearchHistoryBean): Long

    @Query("SELECT * FROM tb_circle_history_table order by timelamp desc limit 20 ")
    fun getHistoryList(): MutableList<CircleSearchHistoryBean>

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE  FROM tb_circle_history_table")
    fun deleteHistoryList(): Int

}
