/*
 * Writes currency exchange rows with insert-or-replace and reads the whole
 * tb_currency_exchange_table back, with no ORDER BY.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.soldedex.iso.dbcore.table.record.CurrencyExchangeTable

@Dao
interface CurrencyExchangeDao {

    /**
     * Returns the rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(exchangeTable: CurrencyExchangeTable):Long

    @Query("SELECT * FROM tb_currency_exchange_table")
   fun getCurrencyExchangeList():MutableList<CurrencyExchangeTable>

}
