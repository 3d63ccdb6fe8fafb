/*
 * Key-value cache in tb_app_cache, written through insert-or-replace, update and delete, and read
 * one key at a time, either once or as LiveData.
 */
package com.soldedex.iso.dbcore.dao.record

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.soldedex.iso.dbcore.table.record.AppCacheTable

@Dao
interface AppCacheDao {

    /**
     * With REPLACE, a row that clashes on a primary key or unique index is first deleted and then
     * inserted again, so this call also overwrites.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(cache: AppCacheTable): Long

    @Delete
    fun delete(cache: AppCacheTable)

    @Update
    fun update(cache: AppCacheTable)

    /**
     * 根据key查询缓存value
     * @param key_
     * @return
     */
    @Query("SELECT * FROM tb_app_cache where `key` = :key_")
    fun getValue(key_: String): AppCacheTable?

    @Query("SELECT * FROM tb_app_cache where `key` = :key_")
    fun getValueLiveData(key_: String): LiveData<AppCacheTable?>
}
