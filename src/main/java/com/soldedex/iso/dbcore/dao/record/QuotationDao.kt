/*
 * Caches market tickers in tb_quotation_table. isCollected marks favourites, which are read in
 * optinalSort order. A positive latelyTime marks recently viewed tickers. Rows are looked up by
 * code through isExists and getQuotation.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.soldedex.iso.dbcore.table.record.TickerBean

@Dao
interface QuotationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg t: TickerBean): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(tickerBean: TickerBean): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(tickerBean: TickerBean)

    @Query("DELETE  FROM tb_quotation_table WHERE isCollected =:collect")
    fun deleteQuotationCollectList(collect: Boolean = true): Int

    /**
     * Every row with latelyTime above 0 is deleted, including rows that are also collected.
     */
    @Query("DELETE  FROM tb_quotation_table WHERE latelyTime > 0")
    fun deleteQuotationRecentlyList(): Int

    @Query("DELETE  FROM tb_quotation_table")
    fun deleteAllQuotationList(): Int

    @Query("SELECT * FROM tb_quotation_table WHERE isCollected =:collect order by optinalSort")
    fun getQuotationCollectList(collect: Boolean = true): MutableList<TickerBean>

    /**
     * Returns only the 5 highest latelyTime values, and rows with latelyTime 0 or less never
     * appear.
     */
    @Query("SELECT * FROM tb_quotation_table WHERE latelyTime > 0 order by latelyTime desc limit 5")
    fun getQuotationRecentlyList(): MutableList<TickerBean>

    @Query("SELECT * FROM tb_quotation_table")
    fun getAllQuotationList(): MutableList<TickerBean>

    /**
     * SQLite returns 1 or 0 here, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM tb_quotation_table WHERE code =:code)")
    fun isExists(code: String): Boolean

    @Query("SELECT * FROM tb_quotation_table WHERE code =:code")
    fun getQuotation(code: String): TickerBean?

}
