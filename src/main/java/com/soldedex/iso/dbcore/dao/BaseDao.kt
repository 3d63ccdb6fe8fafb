/*
 * Generic Room DAO contract: concrete DAOs inherit Room-generated insert, update and delete
 * methods and must supply the four read queries themselves. upsert builds on the IGNORE insert and
 * falls back to update.
 */
package com.soldedex.iso.dbcore.dao

import androidx.lifecycle.LiveData
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

interface BaseDao<T> {
    /**
     * REPLACE deletes any conflicting row, then inserts the new one and returns its rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(t: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertList(t: List<T>): LongArray

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg t: T): LongArray

    /**
     * IGNORE leaves a conflicting row untouched and returns -1 for it, which upsert relies on.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertWithIgnore(t: T): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertWithIgnore(t: List<T>): List<Long>

    @Update
    fun update(t: T): Int

    @Update
    fun updateList(t: List<T>): Int

    @Update
    fun updateAll(vararg t: T): Int

    @Delete
    fun deleteAll(vararg t: T): Int

    /**
     * Carries no query here; each DAO annotates its own override with a SELECT on its table.
     */
    fun getAll(): List<T>?

    fun getById(id: Int): T?

    fun getLiveDataAll(): LiveData<out List<T>>?

    fun getLiveDataById(id: Int): LiveData<out T?>?

    @Transaction
    fun upsert(t: T) {
        // The insert is tried first. For example, a new id 7 is inserted and its rowid is
        // returned; an existing id 7 gives -1, and update then writes the fields onto that row by
        // primary key.
        if (insertWithIgnore(t)==-1L){
            update(t)
        }
    }
}
